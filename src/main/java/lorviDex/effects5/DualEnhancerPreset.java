/*
 * Combines two StereoEnhancerFx channels that read the same factory at slot offsets 0 and 8.
 * getChildren reports the same offsets under keys A and B. getSeries flattens both channels into
 * one sixteen-entry list, with channel A's seven float controls and solo switch first and then the
 * same eight entries for channel B.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualEnhancerPreset extends EffectBase {
    public final StereoEnhancerFx channelA;
    public final StereoEnhancerFx channelB;

    public DualEnhancerPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        channelA = new StereoEnhancerFx(factory, 0, false);
        // The offset 8 must equal the number of parameters one StereoEnhancerFx consumes, and must
        // match the "B" key in getChildren.
        channelB = new StereoEnhancerFx(factory, 8, false);
    }

    @Override
    public final String getLabel() {
        return "Spartial";
    }

    @Override
    public final String getId() {
        return "Dual Enhancer";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_48";
    }

    @Override
    public final KeyedValue<String>[] getChildren() {
        return new KeyedValue[]{
                KeyedValue.of("A", 0),
                KeyedValue.of("B", 8)
        };
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Solo is wrapped in OnOffBinding so it can sit in the Property<Float> array beside the
        // float controls; entry 8 is where channel B begins.
        return new Property[]{
                channelA.outGain,
                channelA.bassGain,
                channelA.bassFreq,
                channelA.midGain,
                channelA.midQ,
                channelA.hiGain,
                channelA.hiFreq,
                new OnOffBinding(channelA.solo),

                channelB.outGain,
                channelB.bassGain,
                channelB.bassFreq,
                channelB.midGain,
                channelB.midQ,
                channelB.hiGain,
                channelB.hiFreq,
                new OnOffBinding(channelB.solo),
        };
    }
}
