package lorviDex.soundcraft;

import lorviDex.descriptors.Vi4Descriptor;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;

/**
 * Soundcraft Vi2..Vi600 configuration
 * @see #getDescriptor()
 */
public final
class Vi4Device extends ViDevice {
	/**
	 * Makes mixer device interface for defined protocol settings
	 * @param port			Mixer device
	 * @param name			Model name
	 */
	public
	Vi4Device(final MixerDevice port, final String name) {
		// Shared by Vi 2, 4, 6, 200, 400 and 600; the name keeps the exact model label.
		super(port, name);
	}

	@Override
	public
	MixerBase getDescriptor() {
		// Each call returns a new descriptor bound to this device.
		return new Vi4Descriptor(this);
	}
}
