/*
 * Describes a limiter module with seven controls on raw slots 0 to 6: input and output gain,
 * squeeze, knee, an auto-gain switch, attack and release. getSeries keeps slot order and wraps the
 * auto-gain switch in an OnOffBinding, so it sits among the float properties.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class PrecisionLimiter extends BaseReverbModule {

	private final Property<Float> inGain;
	private final Property<Float> outGain;
	private final Property<Float> squeeze;
	private final Property<Float> knee;
	private final Property<Boolean> autoGain;
	private final Property<Float> attack;
	private final Property<Float> release;

	public PrecisionLimiter(ReverbEffect effect) {
		super(effect);
		// Input gain spans 0 to 18 dB and output gain spans -18 to 0 dB, both with one decimal.
		inGain = effect.rawParams[0].createParam(new NamedLinearParam("IN GAIN", 0, 18, 0.25f, " dB", 1, 0f));
		outGain = effect.rawParams[1].createParam(new NamedLinearParam("OUT GAIN", -18, 0, 0.25f, " dB", 1, 0f));
		squeeze = effect.rawParams[2].createParam(new NamedLinearParam("SQUEEZE", 0, 100, 1, "", 0, 0f));
		// KNEE is a unitless whole number from 0 to 10.
		knee = effect.rawParams[3].createParam(new NamedLinearParam("KNEE", 0, 10, 1, "", 0, 0f));
		autoGain = effect.rawParams[4].createToggle("AUTO GAIN");
		// ATTACK is linear from 0.05 to 1 ms with two decimals, while RELEASE uses a log scale
		// from 20 to 2000 ms.
		attack = effect.rawParams[5].createParam(new NamedLinearParam("ATTACK", 0.05f, 1, 0.01f, " ms", 2, 0f));
		release = effect.rawParams[6].createParam(new SuffixLogParam("RELEASE", 20, 2000, 100, " ms", 0));
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { inGain, outGain, squeeze, knee, new OnOffBinding(autoGain), attack, release };
	}

	@Override
	public final String getId() {
		return "Precision Limiter";
	}

	@Override
	public final String getLabel() {
		return "Dynamics";
	}

	@Override
	public final String getNote() {
		return "wing_fx_limiter_sm";
	}
}
