/*
 * Joins two LeisureCompressor channels read from one factory at slot offsets 0 and 5, with label
 * prefixes "A: " and "B: ". getSeries concatenates each channel's own series, channel A first, so
 * B's entries begin at the index equal to A's series length.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualLeisureCompPreset extends EffectBase {
    public final LeisureCompressor channelA;
    public final LeisureCompressor channelB;

    public DualLeisureCompPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        channelA = new LeisureCompressor(factory, "A: ", 0);
        // Offset 5 must equal the number of slots one LeisureCompressor uses, or B would overlap
        // or skip parameters.
        channelB = new LeisureCompressor(factory, "B: ", 5);
    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    @Override
    public final String getId() {
        return "Dual Leisure Comp";
    }

    @Override
    public final String getNote() {
        return "wing_fx_la_amp_sm";
    }

    @Override
    public final Property<Float>[] getSeries() {
        final Property<Float>[] seriesA = channelA.getSeries();
        final Property<Float>[] seriesB = channelB.getSeries();
        final int lengthA = seriesA.length;
        final int lengthB = seriesB.length;

        // Sizing the array by twice A's length requires both series to have the same length. A
        // longer B series makes the second copy throw, and a shorter one leaves null entries at
        // the end.
        Property[] all = new Property[2 * lengthA];
        System.arraycopy(seriesA, 0, all, 0, lengthA);
        System.arraycopy(seriesB, 0, all, lengthA, lengthB);

        return all;
    }
}
