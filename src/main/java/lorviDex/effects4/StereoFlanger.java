/*
 * Creates the twelve controls of a stereo flanger from raw parameter slots 0 to 11 and returns
 * them from getSeries. The fields are declared in a different order than the slots, but the series
 * is written in slot order, which keeps index n of the series bound to slot n. Cut filters for the
 * signal and the feedback path reuse the HallReverb classes, the feedback pair with custom labels.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class StereoFlanger extends BaseReverbModule {

	public StereoFlanger(ReverbEffect display) {
		super(display);

        lowCut = display.rawParams[0].createParam(new HallReverb.LoCutParam());
        highCut = display.rawParams[1].createParam(new HallReverb.HiCutParam());

        feedLowCut = display.rawParams[2].createParam(new HallReverb.LoCutParam("FEED LC"));
        feedHighCut = display.rawParams[3].createParam(new HallReverb.HiCutParam("FEED HC"));

		mix= display.rawParams[4].createParam(new DelayReverb.PercentParam("MIX"));

		// Delay is built inline with smaller numeric arguments than the chorus delay (0.5, 20 and
		// 0.1 against 5, 50 and 0.2). Both channels are identical apart from the label.
		delayLeft = display.rawParams[5].createParam(new NamedLinearParam("DELAY L", 0.5F, 20F, 0.1F, " ms", 1, 0F));
        delayRight = display.rawParams[6].createParam(new NamedLinearParam("DELAY R", 0.5F, 20F, 0.1F, " ms", 1, 0F));

        depthLeft = display.rawParams[7].createParam(new DelayReverb.PercentParam("DEPTH L"));
        depthRight = display.rawParams[8].createParam(new DelayReverb.PercentParam("DEPTH R"));

		phase= display.rawParams[9].createParam(new NamedLinearParam("PHASE", 0F, 180F, 1F, "", 0, 0F));
        // The speed range and display precision are the same as the chorus speed.
        speed= display.rawParams[10].createParam(new SuffixLogParam("SPEED", 0.05F, 5F, 200F, " Hz", 2));

        // Feed is a linear parameter with -90 and 90 where RoomReverb.Feed passes -100 and 100, so
        // it does not share that class.
        feed= display.rawParams[11].createParam(new NamedLinearParam("FEED", -90F, 90F, 1F, " %", 0, 0F));	}

	private final Property<Float> mix;
    private final Property<Float> lowCut;
    private final Property<Float> highCut;
    private final Property<Float> feedLowCut;
    private final Property<Float> feedHighCut;
    private final Property<Float> delayLeft;
    private final Property<Float> delayRight;
    private final Property<Float> depthLeft;
    private final Property<Float> depthRight;
	private final Property<Float> phase;
    private final Property<Float> speed;
    private final Property<Float> feed;

	@SuppressWarnings("unchecked")
	@Override public final Property<Float>[] getSeries() {
		return new Property[] {lowCut, highCut, feedLowCut, feedHighCut, mix, delayLeft, delayRight, depthLeft, depthRight, phase, speed, feed};
	}

	@Override public final String getId() {
		return "Stereo Flanger";
	}

	@Override public final String getLabel() {
		return "Modulation";
	}

	@Override public final String getNote() {
		return "wing_fx_flanger_sm";
	}
}
