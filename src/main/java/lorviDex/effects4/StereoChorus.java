/*
 * Creates the eleven controls of a stereo chorus from raw parameter slots 0 to 10 and returns them
 * from getSeries in slot order. The cut filters come from the HallReverb parameter classes, and
 * several controls reuse DelayReverb.PercentParam with their own labels. The left and right delay
 * and depth controls are built as matching pairs.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class StereoChorus extends BaseReverbModule {

	public StereoChorus(ReverbEffect display) {
		super(display);

		lowCut = display.rawParams[0].createParam(new HallReverb.LoCutParam());
		highCut = display.rawParams[1].createParam(new HallReverb.HiCutParam());
		waveform = display.rawParams[2].createParam(new DelayReverb.PercentParam("WAVEFORM"));
        phase = display.rawParams[3].createParam(new NamedLinearParam("PHASE", 0F, 180F, 1F, "", 0, 0F));
		mix = display.rawParams[4].createParam(new DelayReverb.PercentParam("MIX"));
		// The left and right delay parameters are created with identical arguments except the
		// label, so both channels offer the same settings. Edit them together to keep the pair
		// symmetric.
		delayLeft = display.rawParams[5].createParam(new NamedLinearParam("DELAY L", 5F, 50F, 0.2F, " ms", 1, 0F));
		delayRight = display.rawParams[6].createParam(new NamedLinearParam("DELAY R", 5F, 50F, 0.2F, " ms", 1, 0F));
		depthLeft = display.rawParams[7].createParam(new DelayReverb.PercentParam("DEPTH L"));
        depthRight = display.rawParams[8].createParam(new DelayReverb.PercentParam("DEPTH R"));
        spread= display.rawParams[9].createParam(new DelayReverb.PercentParam("SPREAD"));
        // Speed uses the same log parameter arguments as the StereoFlanger speed.
        speed= display.rawParams[10].createParam(new SuffixLogParam("SPEED", 0.05F, 5F, 200F, " Hz", 2));
	}

	private final Property<Float> lowCut;
	private final Property<Float> highCut;
	private final Property<Float> waveform;
    private final Property<Float> phase;
	private final Property<Float> mix;
	private final Property<Float> delayLeft;
	private final Property<Float> delayRight;
	private final Property<Float> depthLeft;
	private final Property<Float> depthRight;
	private final Property<Float> spread;
	private final Property<Float> speed;

	@SuppressWarnings("unchecked")
	@Override public final Property<Float>[] getSeries() {
		return new Property[] { lowCut, highCut, waveform, phase, mix, delayLeft, delayRight, depthLeft, depthRight, spread, speed };
	}

	@Override public final String getId() {
		return "Stereo Chorus";
	}

	@Override public final String getLabel() {
		return "Modulation";
	}

	@Override public final String getNote() {
		return "wing_fx_chorus_sm";
	}
}
