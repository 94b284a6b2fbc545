/*
 * Binds nine reverb parameters to bands 0 through 8 and returns them in that order from getSeries.
 * Predelay, diffusion, low cut and high cut reuse HallReverb's parameter classes, so changing
 * those classes changes this module too.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class GatedReverb extends BaseReverbModule {

	private final Property<Float> predelay;
	private final Property<Float> attack;
	private final Property<Float> decay;
	private final Property<Float> density;
	private final Property<Float> diffusion;
	private final Property<Float> spread;
	private final Property<Float> loCut;
	private final Property<Float> hiCut;
	private final Property<Float> hiGain;

	public GatedReverb(ReverbEffect effect) {
		super(effect);

		predelay = effect.filterBands()[0]
				.createParam(new HallReverb.PredelayParam());
		attack = effect.filterBands()[1]
				.createParam(new NamedLinearParam("ATTACK", 0, 30, 1, "", 0, 0));
		// Decay spans 0.14 to 1 with a " s" suffix, a shorter range than HallReverb's 0.2 to 5.
		decay = effect.filterBands()[2]
				.createParam(new SuffixLogParam("DECAY", .14f, 1f, 100f, " s", 2));
		density = effect.filterBands()[3]
				.createParam(new NamedLinearParam("DENSITY", 1f, 50f, 1f, "", 0, 0));
		diffusion = effect.filterBands()[4]
				.createParam(new HallReverb.DiffusionParam());
		spread = effect.filterBands()[5]
				.createParam(new NamedLinearParam("SPREAD", 0, 100f, 1, "", 0, 0));
		loCut = effect.filterBands()[6]
				.createParam(new HallReverb.LoCutParam());
		// This uses the labelled HiCutParam constructor, which skips the no-argument constructor's
		// step of setting value to 1f.
		hiCut = effect.filterBands()[7]
				.createParam(new HallReverb.HiCutParam("HI FREQ"));
		// Bounds run from -30 to 0 with " dB", so this gain never goes above 0.
		hiGain = effect.filterBands()[8]
				.createParam(new NamedLinearParam("HI GAIN", -30, 0, .5f, " dB", 1, 0));
	}

	@Override
	public Property<Float>[] getSeries() {
		return new Property[]{
				predelay, attack, decay,
				density, diffusion, spread,
				loCut, hiCut, hiGain
		};
	}

	@Override
	public String getId() {
		return "Gated Reverb";
	}

	@Override
	public String getLabel() {
		return "Reverb";
	}

	@Override
	public String getNote() {
		return "wing_fx_gated_sm";
	}
}
