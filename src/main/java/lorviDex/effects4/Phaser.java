/*
 * Describes a phaser module with twelve controls on raw slots 0 to 11. They are speed, phase,
 * wave, range, depth, env mod, attack, hold, release, mix, stages and resonance. Plain ranges use
 * NamedLinearParam, while speed and the three time controls use SuffixLogParam. getSeries returns
 * all twelve in slot order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class Phaser extends BaseReverbModule {

	private final Property<Float> speed;
	private final Property<Float> phase;
	private final Property<Float> wave;
	private final Property<Float> range;
	private final Property<Float> depth;
	private final Property<Float> envMod;
	private final Property<Float> attack;
	private final Property<Float> hold;
	private final Property<Float> release;
	private final Property<Float> mix;
	private final Property<Float> stages;
	private final Property<Float> resonance;

	public Phaser(ReverbEffect effect) {
		super(effect);
		// Log speed from 0.05 to 5 Hz shown with two decimals, so values below 1 Hz stay
		// distinct.
		speed = effect.rawParams[0].createParam(new SuffixLogParam("SPEED", 0.05f, 5, 200, " Hz", 2));
		phase = effect.rawParams[1].createParam(new NamedLinearParam("PHASE", 0, 180, 1, "", 0, 0f));
		// WAVE is a signed, unitless value from -50 to 50, shown as a whole number.
		wave = effect.rawParams[2].createParam(new NamedLinearParam("WAVE", -50, 50, 1, "", 0, 0f));
		// RANGE spans 2 to 98 percent rather than the full 0 to 100.
		range = effect.rawParams[3].createParam(new NamedLinearParam("RANGE", 2, 98, 1, " %", 0, 0f));
		depth = effect.rawParams[4].createParam(new NamedLinearParam("DEPTH", 0, 100, 1, " %", 0, 0f));
		// ENV MOD is signed, from -100 to 100 percent, so negative amounts can be set.
		envMod = effect.rawParams[5].createParam(new NamedLinearParam("ENV MOD", -100, 100, 1, " %", 0, 0f));
		attack = effect.rawParams[6].createParam(new SuffixLogParam("ATTACK", 10, 1000, 200, " ms", 0));
		// HOLD reaches 2000 ms, while attack and release stop at 1000 ms.
		hold = effect.rawParams[7].createParam(new SuffixLogParam("HOLD", 10, 2000, 200, " ms", 0));
		release = effect.rawParams[8].createParam(new SuffixLogParam("RELEASE", 10, 1000, 200, " ms", 0));
		mix = effect.rawParams[9].createParam(new NamedLinearParam("MIX", 0, 100, 1, " %", 0, 0f));
		// STAGES is a unitless whole number from 2 to 12.
		stages = effect.rawParams[10].createParam(new NamedLinearParam("STAGES", 2, 12, 1, "", 0, 0f));
		resonance = effect.rawParams[11].createParam(new NamedLinearParam("RESO", 0, 80, 1, "", 0, 0f));
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { speed, phase, wave, range, depth, envMod, attack, hold, release, mix, stages,
				resonance };
	}

	@Override
	public final String getId() {
		return "Phaser";
	}

	@Override
	public final String getLabel() {
		return "Modulation";
	}

	@Override
	public final String getNote() {
		return "wing_fx_phaser_sm";
	}
}
