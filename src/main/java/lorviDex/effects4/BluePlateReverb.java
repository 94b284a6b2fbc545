/*
 * Describes a plate reverb as eleven float properties bound to raw patch slots 0 to 10. Predelay,
 * damping, both cut filters and diffusion reuse HallReverb's converters. Size, decay, bass
 * multiplier, crossover and modulation get their own linear or log converters. getSeries returns
 * them in slot order, and the three getters return fixed identifying strings.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class BluePlateReverb extends BaseReverbModule {
    private final Property<Float> predelay;
    private final Property<Float> size;
    private final Property<Float> decay;
    private final Property<Float> bassMult;
    private final Property<Float> damping;
    private final Property<Float> loCut;
    private final Property<Float> hiCut;
    private final Property<Float> xOver;
    private final Property<Float> modDepth;
    private final Property<Float> modSpeed;
    private final Property<Float> diffusion;
    

    /**
     * Eleven slots, 0 to 10; diffusion at slot 10 uses the HallReverb converter.
     */
    public BluePlateReverb(ReverbEffect patch) {
        super(patch);
        predelay = patch.rawParams[0].createParam(new HallReverb.PredelayParam());
        // Size passes 50f as its last argument, where the other size converters in this package
        // pass 0.
        size = patch.rawParams[1].createParam(new NamedLinearParam("Size", 2f, 100f, 1f, "", 0, 50f));
        decay = patch.rawParams[2].createParam(new SuffixLogParam("Decay", 0.2f, 5f, 100f, " s", 2));
        bassMult = patch.rawParams[3].createParam(new SuffixLogParam("Bass mult", 0.5f, 2f, 50f, "", 2));
        damping = patch.rawParams[4].createParam(new HallReverb.DampingParam());
        loCut = patch.rawParams[5].createParam(new HallReverb.LoCutParam());
        hiCut = patch.rawParams[6].createParam(new HallReverb.HiCutParam());
        // Crossover is a log scale from 20 to 500 with a " Hz" suffix and no decimals.
        xOver = patch.rawParams[7].createParam(new SuffixLogParam("X-Over", 20, 500, 50f, " Hz", 0));
        modDepth = patch.rawParams[8].createParam(new NamedLinearParam("Mod depth", 1f, 50f, 1f, "", 0, 0));
        modSpeed = patch.rawParams[9].createParam(new NamedLinearParam("Mod speed", 0f, 100f, 1f, "", 0, 0));
        diffusion = patch.rawParams[10].createParam(new HallReverb.DiffusionParam());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // The listing follows slots 0 to 10 exactly, so each property's series position equals its
        // raw slot index.
        return new Property[]{
            predelay,
            size, decay,
            bassMult, damping,
            loCut, hiCut,
            xOver,
            modDepth, modSpeed,
            diffusion,
        };
    }

    @Override
    public final String getId() {
        return "Blue Plate";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        return "wing_fx_bplate_sm";
    }
}
