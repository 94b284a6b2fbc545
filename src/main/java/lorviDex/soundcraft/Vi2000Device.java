package lorviDex.soundcraft;

import lorviDex.descriptors.Vi2000Descriptor;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;

/**
 * Soundcraft Vi 2000/3000 configuration
 *
 * @see #getDescriptor()
 */
public final
class Vi2000Device extends ViDevice {

	/**
	 * Makes mixer device interface for defined protocol settings
	 * @param port			Mixer device
	 * @param name			Model name
	 */
	public
	Vi2000Device(final MixerDevice port, final String name) {
		// Reached for "Vi 2000" and "Vi 3000"; "Vi 1000" goes to Vi1000Device.
		super(port, name);
	}

	@Override
	public
	MixerBase getDescriptor() {
		// Each call returns a new descriptor bound to this device.
		return new Vi2000Descriptor(this);
	}
}
