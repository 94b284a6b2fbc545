/*
 * Describes a room reverb as eleven float properties and two toggles. Each is bound to one raw
 * patch slot from 0 to 12, mixing its own linear and log converters with reused ones. getSeries
 * returns them in slot order and wraps the freeze and add toggles in OnOffBinding where they fall,
 * so the float array keeps its order. The three getters return fixed identifying strings.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class VRoomReverb extends BaseReverbModule {

    private final Property<Float> predelay, size, decay, density, erLevel, loMult, hiMult, loCut, hiCut;
    private final Property<Boolean> freeze;
    private final Property<Float> erLeft, erRight;
    private final Property<Boolean> add;

    /**
     * Thirteen slots, 0 to 12; several reuse HallReverb and DelayReverb converters, so labels come
     * from those classes.
     */
    public VRoomReverb(ReverbEffect patch) {
        super(patch);
        predelay = patch.rawParams[0].createParam(new HallReverb.PredelayParam());
        size = patch.rawParams[1].createParam(new NamedLinearParam("SIZE", 1f, 50f, 1f, "", 0, 0));
        // Decay is a log scale from 0.1 to 20 s with two decimals, the widest low end among the
        // reverbs here.
        decay = patch.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.1f, 20f, 100f, " s", 2));
        density = patch.rawParams[3].createParam(new NamedLinearParam("DENSITY", 1f, 30f, 1f, "", 0, 0));
        // ER level reuses DelayReverb's percent converter, the same one BbdDelay uses for
        // feedback.
        erLevel = patch.rawParams[4].createParam(new DelayReverb.PercentParam("ER LEVEL"));
        // The lo and hi multipliers share a log scale from 0.1 to 10, so the value 1 sits at the
        // midpoint of the log axis.
        loMult = patch.rawParams[5].createParam(new SuffixLogParam("LO MULT", 0.1f, 10f, 100f, "", 2));
        hiMult = patch.rawParams[6].createParam(new SuffixLogParam("HI MULT", 0.1f, 10f, 100f, "", 2));
        loCut = patch.rawParams[7].createParam(new HallReverb.LoCutParam());
        hiCut = patch.rawParams[8].createParam(new HallReverb.HiCutParam());
        freeze = patch.rawParams[9].createToggle("FREEZE");
        // The early reflection times for left and right run from 0 to 200 ms in whole steps.
        erLeft = patch.rawParams[10].createParam(new NamedLinearParam("ER LEFT", 0, 200, 1, " ms", 0, 0));
        erRight = patch.rawParams[11].createParam(new NamedLinearParam("ER RIGHT", 0, 200, 1, " ms", 0, 0));
        add = patch.rawParams[12].createToggle("ADD");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // The two toggles are wrapped where their slots fall, which keeps the series in slot order
        // 0 to 12.
        return new Property[]{
            predelay, size, decay, density, erLevel,
            loMult, hiMult, loCut, hiCut,
            new OnOffBinding(freeze),
            erLeft, erRight,
            new OnOffBinding(add)
        };
    }

    @Override
    public final String getId() {
        return "V-ROOM";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        return "wing_fx_v-room_sm";
    }
}
