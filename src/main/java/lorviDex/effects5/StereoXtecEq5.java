/*
 * Describes a nine-slot EQ effect as toggles, Float amounts and Integer label choices read in slot
 * order, and returns them as one Float-typed series. Inside getSeries, toggles go through
 * OnOffBinding and choices through FloatToIntBinding, so series positions line up with slots 0 to
 * 8.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoXtecEq5 extends EffectBase {

    public final Property<Boolean> active;
    public final Property<Float> gain;
    public final Property<Integer> loFreq;
    public final Property<Float> loBoost;
    public final Property<Integer> midFreq;
    public final Property<Float> midCut;
    public final Property<Integer> hiFreq;
    public final Property<Float> hiBoost;
    public final Property<Boolean> transformer;

    public StereoXtecEq5(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        active = model.parameters[i++].toggleParam("Active");
        gain = model.parameters[i++].floatParam("Gain", -12f, 12f, 0.5f, false, " dB", 1, 0f);
        // Unlike StereoXtecEq1, the frequency choice comes before its boost here, so loFreq is
        // slot 2 and loBoost slot 3.
        loFreq = model.parameters[i++].enumParam("Lo Freq", new String[]{"200", "300", "500", "700", "1000"});
        loBoost = model.parameters[i++].floatParam("Lo Boost", 0f, 10f, 0.1f, false, "", 1, 0f);
        // Mid Freq carries eleven labels, against five each for Lo Freq and Hi Freq.
        midFreq = model.parameters[i++].enumParam("Mid Freq", new String[]{"200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7"});
        midCut = model.parameters[i++].floatParam("Mid Cut", 0f, 10f, 0.1f, false, "", 1, 0f);
        hiFreq = model.parameters[i++].enumParam("Hi Freq", new String[]{"1.5", "2", "3", "4", "5"});
        hiBoost = model.parameters[i++].floatParam("Hi Boost", 0f, 10f, 0.1f, false, "", 1, 0f);
        // Transformer is the last slot, index 8, and the last series entry.
        transformer = model.parameters[i++].toggleParam("Transformer");
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {new OnOffBinding(active), gain, new FloatToIntBinding(loFreq), loBoost, new FloatToIntBinding(midFreq), midCut,
                new FloatToIntBinding(hiFreq), hiBoost, new OnOffBinding(transformer)};
    }

    @Override public final String getId() { return "Stereo Xtec EQ5"; }
    @Override public final String getLabel() { return "EQ"; }
    /**
     * Returns the same note string as StereoXtecEq1.
     */
    @Override public final String getNote() { return "xm32_fx_33"; }

}
