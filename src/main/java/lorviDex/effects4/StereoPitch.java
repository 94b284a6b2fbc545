/*
 * Creates the six controls of a stereo pitch shifter (semitone and cent offsets, delay, two cut
 * filters and mix) from raw parameter slots 0 to 5 and returns them from getSeries in that slot
 * order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class StereoPitch extends BaseReverbModule {

	public StereoPitch(ReverbEffect display) {
		super(display);

		// Coarse and fine offsets are separate slots. The semitone arguments run from -12 to 12
		// and the cent arguments from -50 to 50, both with a step argument of 1.
		semitones= display.rawParams[0].createParam(new NamedLinearParam("SEMITONES", -12F, 12F, 1F, "", 0, 0F));
        cent= display.rawParams[1].createParam(new NamedLinearParam("CENT", -50F, 50F, 1F, "", 0, 0F));
        delay= display.rawParams[2].createParam(new NamedLinearParam("DELAY", 0F, 500F, 1F, " ms", 0, 0F));
        lowCut= display.rawParams[3].createParam(new HallReverb.LoCutParam());
        highCut= display.rawParams[4].createParam(new HallReverb.HiCutParam());

        mix= display.rawParams[5].createParam(new DelayReverb.PercentParam("MIX"));
	}

	private final Property<Float> semitones;
    private final Property<Float> cent;
    private final Property<Float> delay;
    private final Property<Float> lowCut;
    private final Property<Float> highCut;
	private final Property<Float> mix;

	@SuppressWarnings("unchecked")
	@Override public final Property<Float>[] getSeries() {
		return new Property[] { semitones, cent, delay, lowCut, highCut, mix };
	}

	@Override public final String getId() {
		return "Stereo Pitch";
	}

	@Override public final String getLabel() {
		return "Pitch";
	}

	@Override public final String getNote() {
		return "wing_fx_pitch_sm";
	}
}
