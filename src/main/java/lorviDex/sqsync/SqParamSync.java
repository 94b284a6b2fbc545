package lorviDex.sqsync;

import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleRegistry;
import lorviDex.strategy.PhaseBlock;

/**
 * Decays the channel meters and, where the mixer has an effect chain, the meters of its effects.
 */
public final class SqParamSync extends PhaseBlock {

	public SqParamSync(MixerBase<?> mixer, int index) {
		super(mixer, index);
	}

	@Override
	public final void applyAmount(int value) {
		super.applyAmount(value);

		ModuleRegistry register = context.effectChain;
		if (register == null) {
			return;
		}
		for (int i = 0; i < register.labelsByModule.length; i++) {
			applyToParam(register.labelsByModule[i], value);
		}
	}
}
