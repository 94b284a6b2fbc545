/*
 * Maps eleven parameter slots of an EQ effect to properties of three kinds: on/off toggles, Float
 * values and Integer choices from fixed label lists. It then flattens them into a single
 * Float-typed series. getSeries wraps each toggle in OnOffBinding and each choice in
 * FloatToIntBinding, so the series keeps slot order while every entry has the same element type.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoXtecEq1 extends EffectBase {

    public final Property<Boolean> active;
    public final Property<Float> gain;
    public final Property<Float> loBoost;
    public final Property<Integer> loFreq;
    public final Property<Float> loAtt;
    public final Property<Float> hiWidth;
    public final Property<Float> hiBoost;
    public final Property<Integer> hiFreq;
    public final Property<Float> hiAtt;
    public final Property<Integer> attSelect;
    public final Property<Boolean> transformer;

    public StereoXtecEq1(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        active = model.parameters[i++].toggleParam("Active");
        gain = model.parameters[i++].floatParam("Gain", -12f, 12f, 0.5f, false, " dB", 1, 0f);
        loBoost = model.parameters[i++].floatParam("Lo Boost", 0f, 10f, 0.1f, false, "", 1, 0f);
        // Lo Freq gets four labels, Hi Freq seven and Att Select three. Each becomes an Integer
        // property that getSeries wraps in FloatToIntBinding.
        loFreq = model.parameters[i++].enumParam("Lo Freq", new String[]{"20", "30", "60", "100"});
        loAtt = model.parameters[i++].floatParam("Lo Att", 0f, 10f, 0.1f, false, "", 1, 0f);
        hiWidth = model.parameters[i++].floatParam("Hi Width", 0f, 10f, 0.1f, false, "", 1, 0f);
        hiBoost = model.parameters[i++].floatParam("Hi Boost", 0f, 10f, 0.1f, false, "", 1, 0f);
        hiFreq = model.parameters[i++].enumParam("Hi Freq", new String[]{"3k", "4k", "5k", "8k", "10k", "12k", "16k"});
        hiAtt = model.parameters[i++].floatParam("Hi Att", 0f, 10f, 0.1f, false, "", 1, 0f);
        attSelect = model.parameters[i++].enumParam("Att Select", new String[]{"5k", "10k", "20k"});
        transformer = model.parameters[i++].toggleParam("Transformer");
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        // Positions match slots: 0 is active, 3 lo freq, 7 hi freq, 9 att select and 10
        // transformer. Each binding is created anew on every call.
        return new Property[] {new OnOffBinding(active), gain, loBoost, new FloatToIntBinding(loFreq), loAtt, hiWidth,
                hiBoost, new FloatToIntBinding(hiFreq), hiAtt, new FloatToIntBinding(attSelect), new OnOffBinding(transformer)};
    }

    @Override public final String getId() { return "Stereo Xtec EQ1"; }
    @Override public final String getLabel() { return "EQ"; }
    @Override public final String getNote() { return "xm32_fx_33"; }

}
