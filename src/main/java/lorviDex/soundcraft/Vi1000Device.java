package lorviDex.soundcraft;

import lorviDex.descriptors.Vi1000Descriptor;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;

/**
 * Soundcraft Vi1000/2000/3000 configuration
 * @see #getDescriptor()
 */
public final
class Vi1000Device extends ViDevice {

	/**
	 * Makes mixer device interface for defined protocol settings
	 * @param port			Mixer device
	 * @param name			Model name
	 */
	public
	Vi1000Device(final MixerDevice port, final String name) {
		// Covers Vi 1000 only; the provider routes "Vi 2000" and "Vi 3000" to Vi2000Device.
		super(port, name);
	}

	@Override
	public
	MixerBase getDescriptor() {
		// Each call returns a new descriptor bound to this device.
		return new Vi1000Descriptor(this);
	}

}
