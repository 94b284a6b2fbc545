/*
 * Maps twenty-two parameter slots onto two identical EQ channels of eleven controls each. Each
 * channel has an active switch, six range controls, three choices (low frequency, high frequency
 * and attenuation select) and a transformer switch. Channel A takes slots 0 to 10 and channel B
 * takes slots 11 to 21, and getChildren reports those starts. getSeries lists all twenty-two in
 * slot order, wrapping switches in OnOffBinding and choices in FloatToIntBinding so each entry
 * fits the float-typed array.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

@SuppressWarnings("DuplicatedCode")
public final class DualXtecEq1Preset extends EffectBase {
    public final Property<Boolean> aActive;
    public final Property<Float> aGain;
    public final Property<Float> aLoBoost;
    public final Property<Integer> aLoFreq;
    public final Property<Float> aLoAtt;
    public final Property<Float> aHiWidth;
    public final Property<Float> aHiBoost;
    public final Property<Integer> aHiFreq;
    public final Property<Float> aHiAtt;
    public final Property<Integer> aAttSelect;
    public final Property<Boolean> aTransformer;

    public final Property<Boolean> bActive;
    public final Property<Float> bGain;
    public final Property<Float> bLoBoost;
    public final Property<Integer> bLoFreq;
    public final Property<Float> bLoAtt;
    public final Property<Float> bHiWidth;
    public final Property<Float> bHiBoost;
    public final Property<Integer> bHiFreq;
    public final Property<Float> bHiAtt;
    public final Property<Integer> bAttSelect;
    public final Property<Boolean> bTransformer;

    public DualXtecEq1Preset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        aActive = factory.parameters[0].createSwitch("A Active");
        // Gain is the only range with a " dB" suffix. The other five ranges per channel share 0f,
        // 10f and .1f with an empty suffix. B mirrors A at slot plus 11; for example, aHiAtt is
        // slot 8 and bHiAtt is slot 19.
        aGain = factory.parameters[1].createRange("A Gain", -12f, 12f, 0.5f, false, " dB", 1, 0f);
        aLoBoost = factory.parameters[2].createRange("A Lo Boost", 0f, 10f, .1f, false, "", 1, 0f);
        // Each choice yields an integer property over its label array. With four labels here, the
        // positions run 0 to 3, Hi Freq runs 0 to 6 and Att Select runs 0 to 2. Reordering an
        // array changes which label a stored position shows.
        aLoFreq = factory.parameters[3].createChoice("A Lo Freq", new String[]{"20", "30", "60", "100"});
        aLoAtt = factory.parameters[4].createRange("A Lo Att", 0f, 10f, .1f, false, "", 1, 0f);
        aHiWidth = factory.parameters[5].createRange("A Hi Width", 0f, 10f, .1f, false, "", 1, 0f);
        aHiBoost = factory.parameters[6].createRange("A Hi Boost", 0f, 10f, .1f, false, "", 1, 0f);
        aHiFreq = factory.parameters[7].createChoice("A Hi Freq", new String[]{"3k", "4k", "5k", "8k", "10k", "12k", "16k"});
        aHiAtt = factory.parameters[8].createRange("A Hi Att", 0f, 10f, .1f, false, "", 1, 0f);
        aAttSelect = factory.parameters[9].createChoice("A Att Select", new String[]{"5k", "10k", "20k"});
        aTransformer = factory.parameters[10].createSwitch("A Transformer");

        // Channel B labels carry a "B " prefix where channel A carries "A "; apart from that and
        // the indices, the two blocks are identical.
        bActive = factory.parameters[11].createSwitch("B Active");
        bGain = factory.parameters[12].createRange("B Gain", -12f, 12f, 0.5f, false, " dB", 1, 0f);
        bLoBoost = factory.parameters[13].createRange("B Lo Boost", 0f, 10f, .1f, false, "", 1, 0f);
        bLoFreq = factory.parameters[14].createChoice("B Lo Freq", new String[]{"20", "30", "60", "100"});
        bLoAtt = factory.parameters[15].createRange("B Lo Att", 0f, 10f, .1f, false, "", 1, 0f);
        bHiWidth = factory.parameters[16].createRange("B Hi Width", 0f, 10f, .1f, false, "", 1, 0f);
        bHiBoost = factory.parameters[17].createRange("B Hi Boost", 0f, 10f, .1f, false, "", 1, 0f);
        bHiFreq = factory.parameters[18].createChoice("B Hi Freq", new String[]{"3k", "4k", "5k", "8k", "10k", "12k", "16k"});
        bHiAtt = factory.parameters[19].createRange("B Hi Att", 0f, 10f, .1f, false, "", 1, 0f);
        bAttSelect = factory.parameters[20].createChoice("B Att Select", new String[]{"5k", "10k", "20k"});
        bTransformer = factory.parameters[21].createSwitch("B Transformer");
    }

    @Override
    public final String getLabel() {
        return "EQ";
    }

    @Override
    public final String getId() {
        return "Dual Xtec EQ1";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_33";
    }

    @Override
    public final KeyedValue<String>[] getChildren() {
        // B at 11 equals the slot of bActive, right after aTransformer at slot 10.
        return new KeyedValue[]{
                KeyedValue.of("A", 0),
                KeyedValue.of("B", 11)
        };
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Per channel there are two switches and three choices, which are wrapped, and six ranges,
        // which are passed directly: 2 + 3 + 6 = 11 entries, so entry 11 starts channel B.
        return new Property[]{
                new OnOffBinding(aActive),
                aGain,
                aLoBoost,
                new FloatToIntBinding(aLoFreq),
                aLoAtt,
                aHiWidth,
                aHiBoost,
                new FloatToIntBinding(aHiFreq),
                aHiAtt,
                new FloatToIntBinding(aAttSelect),
                new OnOffBinding(aTransformer),

                new OnOffBinding(bActive),
                bGain,
                bLoBoost,
                new FloatToIntBinding(bLoFreq),
                bLoAtt,
                bHiWidth,
                bHiBoost,
                new FloatToIntBinding(bHiFreq),
                bHiAtt,
                new FloatToIntBinding(bAttSelect),
                new OnOffBinding(bTransformer),
        };
    }
}
