/*
 * Binds two identical five-band equalizer channels, A and B, to eighteen consecutive slots of the
 * processing factory's parameter array and publishes them as one float series. Each channel takes
 * nine slots: an active toggle, a gain range, three choice lists each followed by a boost or cut
 * range, and a transformer toggle. getChildren names the two channels by the slot where each
 * begins. The constructor's slot layout, the series order and those offsets must stay in step.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualEqEffect extends EffectBase {

    public final Property<Boolean> aActive;
    public final Property<Float> aGain;
    public final Property<Integer> aLoFreq;
    public final Property<Float> aLoBoost;
    public final Property<Integer> aMidFreq;
    public final Property<Float> aMidCut;
    public final Property<Integer> aHiFreq;
    public final Property<Float> aHiBoost;
    public final Property<Boolean> aTransformer;

    public final Property<Boolean> bActive;
    public final Property<Float> bGain;
    public final Property<Integer> bLoFreq;
    public final Property<Float> bLoBoost;
    public final Property<Integer> bMidFreq;
    public final Property<Float> bMidCut;
    public final Property<Integer> bHiFreq;
    public final Property<Float> bHiBoost;
    public final Property<Boolean> bTransformer;

    public DualEqEffect(X32_FxProcessingFactoryBase fx) {
        super(fx);
        // Every later call pre-increments i, so A's controls land in slots 0 to 8 and B's in slots
        // 9 to 17; inserting or removing one call shifts every slot after it.
        int i = 0;

        aActive = fx.parameters[i].toggle("A Active");
        aGain = fx.parameters[++i].range("A Gain", -12, 12, 0.5f, false, " dB", 1, 0.0f);
        // The frequency lists are passed as text labels, while the resulting property holds an
        // Integer, which getSeries wraps in FloatToIntBinding.
        aLoFreq = fx.parameters[++i].choice("A Lo Freq", new String[]{"200", "300", "500", "700", "1000"});
        aLoBoost = fx.parameters[++i].range("A Lo Boost", 0, 10, 0.1f, false, "", 1, 0.0f);
        aMidFreq = fx.parameters[++i].choice("A Mid Freq", new String[]{"200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7"});
        aMidCut = fx.parameters[++i].range("A Mid Cut", 0, 10, 0.1f, false, "", 1, 0.0f);
        aHiFreq = fx.parameters[++i].choice("A Hi Freq", new String[]{"1.5", "2", "3", "4", "5"});
        aHiBoost = fx.parameters[++i].range("A Hi Boost", 0, 10, 0.1f, false, "", 1, 0.0f);
        aTransformer = fx.parameters[++i].toggle("A Transformer");

        bActive = fx.parameters[++i].toggle("B Active");
        bGain = fx.parameters[++i].range("B Gain", -12, 12, 0.5f, false, " dB", 1, 0.0f);
        bLoFreq = fx.parameters[++i].choice("B Lo Freq", new String[]{"200", "300", "500", "700", "1000"});
        bLoBoost = fx.parameters[++i].range("B Lo Boost", 0, 10, 0.1f, false, "", 1, 0.0f);
        bMidFreq = fx.parameters[++i].choice("B Mid Freq", new String[]{"200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7"});
        bMidCut = fx.parameters[++i].range("B Mid Cut", 0, 10, 0.1f, false, "", 1, 0.0f);
        bHiFreq = fx.parameters[++i].choice("B Hi Freq", new String[]{"1.5", "2", "3", "4", "5"});
        bHiBoost = fx.parameters[++i].range("B Hi Boost", 0, 10, 0.1f, false, "", 1, 0.0f);
        bTransformer = fx.parameters[++i].toggle("B Transformer");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Float>[] getSeries() {
        // Boolean toggles go through OnOffBinding and Integer choices through FloatToIntBinding so
        // all eighteen entries fit the float series, listed in the same order as their slots.
        return new Property[]{
                new OnOffBinding(aActive), aGain, new FloatToIntBinding(aLoFreq), aLoBoost,
                new FloatToIntBinding(aMidFreq), aMidCut, new FloatToIntBinding(aHiFreq), aHiBoost,
                new OnOffBinding(aTransformer), new OnOffBinding(bActive), bGain, new FloatToIntBinding(bLoFreq), bLoBoost,
                new FloatToIntBinding(bMidFreq), bMidCut, new FloatToIntBinding(bHiFreq), bHiBoost,
                new OnOffBinding(bTransformer)
        };
    }

    @Override
    public String getLabel() {
        return "EQ";
    }

    @Override
    public String getId() {
        return "Dual Xtec EQ5";
    }

    @Override
    public KeyedValue<String>[] getChildren() {
        // B's offset of 9 is the slot of bActive, the first control after A's nine.
        return new KeyedValue[]{KeyedValue.of("A", 0), KeyedValue.of("B", 0 + 9)};
    }

    @Override
    public String getNote() {
        return "xm32_fx_33";
    }
}
