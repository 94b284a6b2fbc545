package lorviDex.soundcraft;

import lorviDex.descriptors.Vi5000Descriptor;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;

/**
 * Soundcraft Vi5000/7000 configuration
 * @see #getDescriptor()
 */
public final
class Vi5000Device extends ViDevice {

	/**
	 * Makes mixer device interface for defined protocol settings
	 * @param port			Mixer device
	 * @param name			Model name
	 */
	public
	Vi5000Device(final MixerDevice port, final String name) {
		// Reached for "Vi 5000" and "Vi 7000".
		super(port, name);
	}

	@Override
	public
	MixerBase getDescriptor() {
		// Each call returns a new descriptor bound to this device.
		return new Vi5000Descriptor(this);
	}
}
