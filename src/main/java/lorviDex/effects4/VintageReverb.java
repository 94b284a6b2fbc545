/*
 * Describes a vintage reverb as seven float properties and two toggles read from raw patch slots 0
 * to 8. Most converters are local. The low cut reuses HallReverb's converter, and the high cut
 * uses the package-level HiCutParam, which receives this reverb. getSeries returns the floats in
 * slot order and then the two toggles wrapped in OnOffBinding.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class VintageReverb extends BaseReverbModule {

    public final Property<Float> predelay;
    public final Property<Float> decay;
    public final Property<Float> loMulti;
    public final Property<Float> hiMulti;
    public final Property<Float> modulate;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Boolean> output;
    public final Property<Boolean> transformer;

    public VintageReverb(ReverbEffect patch) {
        super(patch);
        predelay = patch.rawParams[0].createParam(new NamedLinearParam("Predelay",  0, 120, 1f, " ms", 0, 0));
        // Decay here is linear, from 0.4 to 4.5 s in 0.05 steps with two decimals, while the other
        // reverbs use a log decay.
        decay = patch.rawParams[1].createParam(new NamedLinearParam("Decay",  0.4f, 4.5f, 0.05f, " s", 2, 0));
        loMulti = patch.rawParams[2].createParam(new SuffixLogParam("Lo multi",  0.5f, 2f, 50f, "", 2));
        // Hi multi is a log scale from 0.25 to 0.67, so every value it takes lies below 1.
        hiMulti = patch.rawParams[3].createParam(new SuffixLogParam("Hi multi", 0.25f, 0.67f, 50, "", 2));
        modulate = patch.rawParams[4].createParam(new NamedLinearParam("Modulate", 0f, 100f, 1f, " %", 0, 0));
        // The low cut slot reuses the converter from HallReverb, so its range and
        // display follow that class.
        loCut = patch.rawParams[5].createParam(new HallReverb.LoCutParam());
        // The package-level HiCutParam receives this instance and an empty unit, and it shows its
        // value through Formats.formatThousands.
        hiCut = patch.rawParams[6].createParam(new HiCutParam(this, "Hi cut", ""));
        output = patch.rawParams[7].createToggle("OUTPUT");
        transformer = patch.rawParams[8].createToggle("TRANSFORMER");
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Nine entries in slot order, with the two wrapped toggles last.
        return new Property[]{
            predelay, decay, loMulti, hiMulti, modulate, loCut, hiCut,
            new OnOffBinding(output), new OnOffBinding(transformer)
        };
    }

    @Override
    public final String getId() {
        return "Vintage Reverb";
    }

    @Override
    public final String getLabel() {
        return "Reverb";
    }

    @Override
    public final String getNote() {
        return "wing_fx_v-rev_sm";
    }
}
