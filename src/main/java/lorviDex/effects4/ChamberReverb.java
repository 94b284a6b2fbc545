/*
 * Describes a chamber reverb as fifteen float properties bound to raw patch slots. Damping, cut,
 * shape and spread reuse HallReverb converters, and diffusion reuses RoomReverb's. Size, decay,
 * bass multiplier, spin and the two echo times get their own converters. The two echo gains use
 * package-level converters that receive this reverb. getSeries returns all fifteen in slot order.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class ChamberReverb extends BaseReverbModule {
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
    private final Property<Float> spin;
    private final Property<Float> echoL, echoR, echoLGain, echoGGain;

    /**
     * Fifteen float slots, 0 to 14; diffusion uses the RoomReverb converter.
     */
    public ChamberReverb(ReverbEffect patch) {
        super(patch);
        predelay = patch.rawParams[0].createParam(new HallReverb.PredelayParam());
        // Size runs from 4 to 76 in half steps shown with one decimal, so 10.5 can be set but
        // 10.25 cannot.
        size = patch.rawParams[1].createParam(new NamedLinearParam("SIZE", 4f, 76f, 0.5f, "", 1, 0));
        decay = patch.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.3f, 25f, 100f, " s", 2));
        bassMult = patch.rawParams[3].createParam(new SuffixLogParam("BASS MULT", 0.25f, 4f, 100f, "", 2));
        damping = patch.rawParams[4].createParam(new HallReverb.DampingParam());
        loCut = patch.rawParams[5].createParam(new HallReverb.LoCutParam());
        hiCut = patch.rawParams[6].createParam(new HallReverb.HiCutParam());
        shape = patch.rawParams[7].createParam(new HallReverb.ShapeParam());
        spread = patch.rawParams[8].createParam(new HallReverb.SpreadParam());
        // Diffusion comes from RoomReverb, while damping and the cut filters come from HallReverb.
        diffusion = patch.rawParams[9].createParam(new RoomReverb.Diffusion());
        spin = patch.rawParams[10].createParam(new NamedLinearParam("SPIN", 0f, 100f, 1f, "", 0, 0));
        echoL = patch.rawParams[11].createParam(new NamedLinearParam("ECHO L", 0f, 300f, 1f, " ms", 0, 0));
        echoR = patch.rawParams[12].createParam(new NamedLinearParam("ECHO R", 0f, 300f, 1f, " ms", 0, 0));
        // These converters receive this object before the constructor finishes. The converter
        // classes store it as owner and supply only a fixed label.
        echoLGain = patch.rawParams[13].createParam(new EchoLGainParam(this));
        echoGGain = patch.rawParams[14].createParam(new EchoGGainParam(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // Entries follow slots 0 to 14 in order.
        return new Property[]{
            predelay, size, decay, bassMult, damping, loCut, hiCut, shape, spread,
            diffusion, spin,
            echoL, echoR, echoLGain, echoGGain,
        };
    }
    
    @Override
    public final String getId() {
        return "Chamber Reverb";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        // AmbienceReverb and ConcertReverb return the same note string.
        return "wing_fx_ambi_sm";
    }
}
