/*
 * Creates the eight controls of a rotary speaker effect from raw parameter slots 0 to 7 and
 * returns them from getSeries in that same slot order. Speed is a three-entry choice and the two
 * rates are log parameters. The rest reuse the percent parameter from DelayReverb and the Feed
 * class from RoomReverb.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class RotarySpeaker extends BaseReverbModule {

    public RotarySpeaker(ReverbEffect display) {
        super(display);

        // The choice list holds three labels, and the property selects among them by position in
        // the order they are listed here.
        speed = display.rawParams[0].createScaledChoice(new String[] { "STOP", "SLOW", "FAST" }, "Speed", 0);
        lowSpeed = display.rawParams[1].createParam(new SuffixLogParam("LO SPEED", 0.1F, 4F, 50F, " Hz", 2));
        highSpeed = display.rawParams[2].createParam(new SuffixLogParam("HI SPEED", 4F, 10F, 50F, " Hz", 1));
        // Reusing RoomReverb.Feed gives balance the same fixed arguments as the room reverb feed
        // controls, with only the label changed.
        balance = display.rawParams[3].createParam(new RoomReverb.Feed("BALANCE"));
        mix = display.rawParams[4].createParam(new DelayReverb.PercentParam("MIX"));
        distance = display.rawParams[5].createParam(new DelayReverb.PercentParam("DISTANCE"));
        drumAccel = display.rawParams[6].createParam(new DelayReverb.PercentParam("DRUM ACCEL"));
        hornAccel = display.rawParams[7].createParam(new DelayReverb.PercentParam("HORN ACCEL"));
    }

    private final Property<Float> speed;
    private final Property<Float> lowSpeed;
    private final Property<Float> highSpeed;
    private final Property<Float> balance;
    private final Property<Float> mix;
    private final Property<Float> distance;
    private final Property<Float> drumAccel;
    private final Property<Float> hornAccel;

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] { speed, lowSpeed, highSpeed, balance, mix, distance, drumAccel, hornAccel };
    }

    @Override public final String getId() {
        return "Rotary Speaker";
    }

    @Override public final String getLabel() {
        return "Modulation";
    }

    @Override public final String getNote() {
        return "wing_fx_rotary_sm";
    }
}
