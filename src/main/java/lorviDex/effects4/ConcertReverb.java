/*
 * Describes a concert reverb as seventeen float properties bound to raw patch slots 0 to 16.
 * HallReverb supplies the predelay, damping, cut and spread converters, and RoomReverb supplies
 * diffusion and the two reflection times. The reflection gains use package-level converters that
 * are handed this reverb. getSeries returns every property in slot order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class ConcertReverb extends BaseReverbModule {
    private final Property<Float> predelay;
    private final Property<Float> size;
    private final Property<Float> decay;
    private final Property<Float> bassMult;
    private final Property<Float> damping;
    private final Property<Float> loCut;
    private final Property<Float> hiCut;
    private final Property<Float> shape;
    private final Property<Float> spread;
    private final Property<Float> diffusion;
    private final Property<Float> depth;
    private final Property<Float> reflL, reflR, reflLGain, reflRGain;
    private final Property<Float> spin, chorus;

    public ConcertReverb(ReverbEffect patch) {
        super(patch);
        predelay = patch.rawParams[0].createParam(new HallReverb.PredelayParam());
        // Size starts at 20 here, compared with 4 in ChamberReverb, with the same ceiling of 76
        // and the same half steps.
        size = patch.rawParams[1].createParam(new NamedLinearParam("SIZE", 20f, 76f, 0.5f, "", 1, 0));
        decay = patch.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.3f, 29f, 50f, " s", 2));
        bassMult = patch.rawParams[3].createParam(new SuffixLogParam("BASS MULT", 0.25f, 4f, 100f, "", 2));
        damping = patch.rawParams[4].createParam(new HallReverb.DampingParam());
        loCut = patch.rawParams[5].createParam(new HallReverb.LoCutParam());
        hiCut = patch.rawParams[6].createParam(new HallReverb.HiCutParam());
        shape = patch.rawParams[7].createParam(new NamedLinearParam("SHAPE", 0f, 50f, 1f, "", 0, 0));
        spread = patch.rawParams[8].createParam(new HallReverb.SpreadParam());
        // Diffusion and both reflection times reuse RoomReverb's converters; Echo takes its label
        // as an argument, so one class serves both sides.
        diffusion = patch.rawParams[9].createParam(new RoomReverb.Diffusion());
        depth = patch.rawParams[10].createParam(new NamedLinearParam("DEPTH", 1f, 16f, 1f, "", 0, 0));
        reflL = patch.rawParams[11].createParam(new RoomReverb.Echo("REFL L"));
        reflR = patch.rawParams[12].createParam(new RoomReverb.Echo("REFL R"));
        // The gain converters get this object before construction ends. They keep it as owner and
        // supply only their label.
        reflLGain = patch.rawParams[13].createParam(new ReflLGainParam(this));
        reflRGain = patch.rawParams[14].createParam(new ReflRGainParam(this));
        spin = patch.rawParams[15].createParam(new NamedLinearParam("SPIN", 0f, 100f, 1f, "", 0, 0));
        chorus = patch.rawParams[16].createParam(new NamedLinearParam("CHORUS", 0f, 100f, 1f, "", 0, 0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // Seventeen entries, in slot order 0 to 16.
        return new Property[]{
            predelay, size, decay, bassMult, damping,
            loCut, hiCut, shape, spread, diffusion,
            depth, reflL, reflR, reflLGain, reflRGain,
            spin, chorus
        };
    }

    @Override
    public final String getId() {
        return "Concert Reverb";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        // The note string is the same as the one AmbienceReverb and ChamberReverb return.
        return "wing_fx_ambi_sm";
    }
}
