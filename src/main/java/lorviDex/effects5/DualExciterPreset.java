/*
 * Builds a two-channel exciter from StereoExciterFx instances at slot offsets 0 and 7 of one
 * factory. getChildren exposes those offsets under keys A and B. getSeries lists six float
 * controls plus the wrapped solo switch for channel A, then the same seven entries for channel B,
 * fourteen in all.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Two exciter channels; channel B starts at parameter slot 7, so each StereoExciterFx occupies
 * seven slots.
 */
public final class DualExciterPreset extends EffectBase {
    public final StereoExciterFx channelA;
    public final StereoExciterFx channelB;

    public DualExciterPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        channelA = new StereoExciterFx(factory, 0);
        channelB = new StereoExciterFx(factory, 7);
    }

    @Override
    public final String getLabel() {
        return "Spartial";
    }

    @Override
    public final String getId() {
        return "Dual Exciter";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_50";
    }

    @Override
    public final KeyedValue<String>[] getChildren() {
        // These offsets must stay equal to the ones passed to the StereoExciterFx constructors,
        // since both describe where channel B begins.
        return new KeyedValue[]{
                KeyedValue.of("A", 0),
                KeyedValue.of("B", 7)
        };
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Entry 7 starts channel B, matching its slot offset of 7, and each solo switch is wrapped
        // in OnOffBinding so it fits the float-typed array.
        return new Property[]{
                channelA.tune,
                channelA.peak,
                channelA.zeroFill,
                channelA.timbre,
                channelA.harmonics,
                channelA.mix,
                new OnOffBinding(channelA.solo),

                channelB.tune,
                channelB.peak,
                channelB.zeroFill,
                channelB.timbre,
                channelB.harmonics,
                channelB.mix,
                new OnOffBinding(channelB.solo),
        };
    }
}
