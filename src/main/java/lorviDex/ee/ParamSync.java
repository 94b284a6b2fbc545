/*
 * A phase block that pushes each applied amount to every module label in the effect chain and to
 * the channel settings' meters. The ChannelSettings are looked up in reset, so reset has to run
 * before applyAmount.
 */
package lorviDex.ee;

import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleRegistry;
import lorviDex.settings2.ChannelSettings;
import lorviDex.strategy.PhaseBlock;

public final class ParamSync extends PhaseBlock {

	private ChannelSettings controls;

	public ParamSync(MixerBase<?> mixer, int index) {
		super(mixer, index);		
	}

    @Override
    public final void reset() {
	    controls = context.builder.get(ChannelSettings.class);
	    super.reset();
    }

	@Override
	public final void applyAmount(int value) {
		super.applyAmount(value);

		ModuleRegistry register = context.effectChain;
		// Without an effect chain, controls.meters is skipped as well as the module labels.
		if (register == null) {
			return;
		}

		for (int i = 0; i < register.labelsByModule.length; i += 1) {
			applyToParam(register.labelsByModule[i], value);
		}
		// controls is only assigned in reset, so it is null until reset has run.
		applyToParam(controls.meters, value);
	}
}
