/*
 * Describes a reverse reverb module with eight controls on raw slots 0 to 7. It reuses HallReverb
 * converters for predelay, diffusion, low cut and high frequency, and getSeries returns the
 * controls in slot order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class ReverseReverb extends BaseReverbModule {

	private final Property<Float> preDelay;
	private final Property<Float> rise;
	private final Property<Float> decay;
	private final Property<Float> diffusion;
	private final Property<Float> spread;
	private final Property<Float> lowCut;
	private final Property<Float> hiFreq;
	private final Property<Float> hiGain;

	public ReverseReverb(ReverbEffect effect) {
		super(effect);
		preDelay = effect.rawParams[0].createParam(new HallReverb.PredelayParam());
		// RISE is a unitless whole number from 0 to 50.
		rise = effect.rawParams[1].createParam(new NamedLinearParam("RISE", 0, 50, 1, "", 0, 0f));
		// DECAY has a short log range of 0.14 to 1 s with two decimals, far below the plate
		// reverb's 0.3 to 25 s.
		decay = effect.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.14f, 1f, 100, " s", 2));
		diffusion = effect.rawParams[3].createParam(new HallReverb.DiffusionParam());
		spread = effect.rawParams[4].createParam(new NamedLinearParam("SPREAD", 0, 100, 1, "", 0, 0f));
		lowCut = effect.rawParams[5].createParam(new HallReverb.LoCutParam());
		// The high cut converter is given the label HI FREQ, while the plate reverb uses its
		// no-argument form.
		hiFreq = effect.rawParams[6].createParam(new HallReverb.HiCutParam("HI FREQ"));
		// HI GAIN spans -30 to 0 dB with one decimal and never goes above 0 dB.
		hiGain = effect.rawParams[7].createParam(new NamedLinearParam("HI GAIN", -30, 0, 0.5f, " dB", 1, 0f));
	}

	@Override
	public final Property<Float>[] getSeries() {
		return new Property[] { preDelay, rise, decay, diffusion, spread, lowCut, hiFreq, hiGain };
	}

	@Override
	public final String getId() {
		return "Reverse Reverb";
	}

	@Override
	public final String getLabel() {
		return "Reverb";
	}

	@Override
	public final String getNote() {
		return "wing_fx_reverse_sm";
	}
}
