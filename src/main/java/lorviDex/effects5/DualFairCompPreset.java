/*
 * Pairs two CompressorEffect instances at slot offsets 0 and 7, with label prefixes "A: " and "B:
 * ". It concatenates their own series into one array, with A's entries first.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualFairCompPreset extends EffectBase {
    public final CompressorEffect channelA;
    public final CompressorEffect channelB;

    public DualFairCompPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        channelA = new CompressorEffect(factory, 0, "A: ", true);
        channelB = new CompressorEffect(factory, 7, "B: ", true);

    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    @Override
    public final String getId() {
        return "Dual Fair Comp";
    }

    @Override
    public final String getNote() {
        return "wing_fx_fair_sm";
    }

    @Override
    public final Property<Float>[] getSeries() {
        final Property<Float>[] seriesA = channelA.getSeries();
        final Property<Float>[] seriesB = channelB.getSeries();
        final int lengthA = seriesA.length;
        final int lengthB = seriesB.length;

        // The array is sized as twice A's length, so both channels must return series of equal
        // length. If B's series were longer, the second arraycopy would throw
        // ArrayIndexOutOfBoundsException. If it were shorter, the trailing slots would stay null.
        Property[] all = new Property[2 * lengthA];
        System.arraycopy(seriesA, 0, all, 0, lengthA);
        System.arraycopy(seriesB, 0, all, lengthA, lengthB);

        return all;
    }
}
