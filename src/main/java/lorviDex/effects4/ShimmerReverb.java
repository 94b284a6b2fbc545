/*
 * Creates the eight controls of a shimmer reverb from raw parameter slots 0 to 7 and lists them
 * from getSeries in the same order, so index n of the series is the property made from slot n.
 * Unlike RoomReverb, this class builds the pre-delay and the two cut filters with their own
 * arguments instead of the shared HallReverb parameter classes.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class ShimmerReverb extends BaseReverbModule {

    public ShimmerReverb(ReverbEffect display) {
        super(display);

        preDelay = display.rawParams[0].createParam(new NamedLinearParam("PRE DLY", 0F, 250F, 1F, " ms", 0, 0F));
        size = display.rawParams[1].createParam(new NamedLinearParam("SIZE", 1F, 50F, 1F, "", 0, 0F));
        decay = display.rawParams[2].createParam(new SuffixLogParam("DECAY", 1F, 20F, 100F, " s", 2));
        // The cut filters are SuffixLogParam instances built inline with a Hz suffix rather than
        // the HallReverb cut classes, so changing those shared classes does not affect this
        // effect.
        lowCut = display.rawParams[3].createParam(new SuffixLogParam("LO CUT", 25F, 250F, 50F, " Hz", 0));
        highCut = display.rawParams[4].createParam(new SuffixLogParam("HI CUT", 500F, 7000F, 50F, " Hz", 0));
        damping = display.rawParams[5].createParam(new DelayReverb.PercentParam("DAMPING"));
        shimmer = display.rawParams[6].createParam(new DelayReverb.PercentParam("SHIMMER"));
        shine = display.rawParams[7].createParam(new DelayReverb.PercentParam("SHINE"));
    }

    private final Property<Float> preDelay;
    private final Property<Float> size;
    private final Property<Float> decay;
    private final Property<Float> lowCut;
    private final Property<Float> highCut;
    private final Property<Float> damping;
    private final Property<Float> shimmer;
    private final Property<Float> shine;

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] { preDelay, size, decay, lowCut, highCut, damping, shimmer, shine };
    }

    @Override public final String getId() {
        return "Shimmer Reverb";
    }

    @Override public final String getLabel() {
        return "Reverb";
    }

    @Override public final String getNote() {
        return "wing_fx_shimmer_sm";
    }
}
