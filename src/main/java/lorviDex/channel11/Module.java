/*
 * Base for a device module. Subclasses supply its name, mixer descriptor and input versions, while
 * each instance carries its MixerDevice and its own ConfigGroup cache.
 */
package lorviDex.channel11;

import lorviDex.config.ConfigGroup;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.Version;

public abstract class Module {
	protected final ConfigGroup cache = new ConfigGroup();
	public final MixerDevice device;

	public abstract String getName();
	public abstract MixerBase getDescriptor();
	public abstract Version[] getInputs();

	public final ConfigGroup getCache() {
		return cache;
	}

	public Module(MixerDevice device) {
		this.device = device;
	}
}
