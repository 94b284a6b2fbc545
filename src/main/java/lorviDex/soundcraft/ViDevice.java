package lorviDex.soundcraft;

import lorviDex.channel11.Module;
import lorviDex.descriptors.ViDescriptor;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Soundcraft Vi module for a model name
 */
public
class ViDevice extends Module {
	/**
	 * 	Model name
	 */
	protected final String model;

	/**
	 * Makes mixer device interface for defined protocol settings
	 * @param port			Mixer device
	 * @param name			Model name
	 */
	@Contract(pure = true)
	public
	ViDevice(final MixerDevice port, final String name) {
		super(port);
		model = name;
	}

	@Override
	public final String getName() {
		// Returns the name passed to the constructor unchanged, so for the Vi models it is the
		// normalised form such as "Vi 4".
		return model;
	}

	@Override
	public
	MixerBase getDescriptor() {
		// A new descriptor is built on every call, and subclasses override this to pick a
		// model-specific descriptor.
		return new ViDescriptor(this);
	}

	@Override
	@Contract(" -> new")
	public final Version @NotNull [] getInputs() {
		// A fresh one-element array is returned each time, so callers may change it freely.
		return new Version[]{NumericVersion.of(1, 0)};
	}
}
