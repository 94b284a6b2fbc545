/*
 * Describes an ambience reverb as nine float properties. The constructor binds each raw patch
 * slot, 0 to 8, to a converter that sets its label, range and display, and it does so only after
 * the base class has been given the same patch. getSeries returns the properties in slot order.
 * getId, getLabel and getNote return fixed strings that name and tag the module.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class AmbienceReverb extends BaseReverbModule {
    private final Property<Float> predelay;
    private final Property<Float> size;
    private final Property<Float> decay;
    private final Property<Float> tailGain;
    private final Property<Float> damping;
    private final Property<Float> diffusion;
    private final Property<Float> modSpeed;
    private final Property<Float> loCut;
    private final Property<Float> hiCut;

    /**
     * Nine float slots, 0 to 8; six of them hold converters from HallReverb.
     */
    public AmbienceReverb(ReverbEffect patch) {
        super(patch);
        // Every field's slot index equals its position in getSeries, so a new parameter has to be
        // added at the same place in both.
        predelay = patch.rawParams[0].createParam(new HallReverb.PredelayParam());
        size = patch.rawParams[1].createParam(new NamedLinearParam("SIZE", 2f, 100f, 1f, "", 0, 0));
        // Decay is a log scale from 0.2 to 7.3 with a " s" suffix and two decimals.
        decay = patch.rawParams[2].createParam(new SuffixLogParam("DECAY", 0.2f, 7.3f, 100f, " s", 2));
        tailGain = patch.rawParams[3].createParam(new NamedLinearParam("TAIL GAIN", 0f, 100f, 1f, "", 0, 0));
        damping = patch.rawParams[4].createParam(new HallReverb.DampingParam());
        diffusion = patch.rawParams[5].createParam(new HallReverb.DiffusionParam());
        modSpeed = patch.rawParams[6].createParam(new HallReverb.ModSpeedParam());
        loCut = patch.rawParams[7].createParam(new HallReverb.LoCutParam());
        hiCut = patch.rawParams[8].createParam(new HallReverb.HiCutParam());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // Java cannot create a generic array, so a raw Property array is built; that is why the
        // unchecked warning is suppressed.
        return new Property[]{
            predelay,
            size, decay, tailGain,
            damping, diffusion, modSpeed,
            loCut, hiCut,
        };
    }

    @Override
    public final String getId() {
        return "Ambience";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        return "wing_fx_ambi_sm";
    }
}
