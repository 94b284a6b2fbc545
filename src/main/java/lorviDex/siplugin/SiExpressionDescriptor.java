/*
 * Module for the "Si Expression" device. Each getDescriptor call builds a new SynthCore around
 * this module, and getInputs lists the single version 1.0.
 */
package lorviDex.siplugin;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.channel11.Module;
import lorviDex.synth.SynthCore;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;

public final class SiExpressionDescriptor extends Module {

	public SiExpressionDescriptor(MixerDevice parent) {
		super(parent);
	}

	@Override
	public final MixerBase getDescriptor() {
		return new SynthCore(this);
	}

	@Override
	public final Version[] getInputs() {
		return new Version[] {NumericVersion.of(1, 0)};
	}

	@Override
	public final String getName() {
		return "Si Expression";
	}

}
