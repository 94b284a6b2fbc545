/*
 * Builds two UltimoComp channels on one factory at slot offsets 0 and 6, with label prefixes "A: "
 * and "B: ". It returns their series joined, with channel A's entries first.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualUltimoCompPreset extends EffectBase {
    public final UltimoComp channelA;
    public final UltimoComp channelB;

    public DualUltimoCompPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        channelA = new UltimoComp(factory, "A: ", 0);
        // The offset 6 must match the slot count consumed by one UltimoComp.
        channelB = new UltimoComp(factory, "B: ", 6);
    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    @Override
    public final String getId() {
        return "Dual Ultimo Comp";
    }

    @Override
    public final String getNote() {
        return "wing_fx_76la_sm";
    }

    @Override
    public final Property<Float>[] getSeries() {
        final Property<Float>[] seriesA = channelA.getSeries();
        final Property<Float>[] seriesB = channelB.getSeries();
        final int lengthA = seriesA.length;
        final int lengthB = seriesB.length;

        // The array length is twice A's series length, so the two channels must report series of
        // equal length. Otherwise the copy of B throws, or the array ends in nulls.
        Property[] all = new Property[2 * lengthA];
        System.arraycopy(seriesA, 0, all, 0, lengthA);
        System.arraycopy(seriesB, 0, all, lengthA, lengthB);

        return all;
    }
}
