/*
 * Runs two Combinator instances side by side over one parameter array: the first at slots 0 to 28
 * and the second at slots 29 to 57. getCount reports two units, and getSeries concatenates the
 * first unit's series with the second's.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualCombinator extends EffectBase
{
    public final Combinator first;
    public final Combinator second;

    public DualCombinator(X32_FxProcessingFactoryBase factory)
    {
        super(factory);
        this.first = new Combinator(factory, 0);
        // The offset of 29 equals one Combinator's slot span (base through base+28), so the second
        // unit begins right after the first unit's peak meter slot.
        this.second = new Combinator(factory, 29);
    }

    @Override
    public final int getCount()
    {
        // Overridden to 2, one for each Combinator.
        return 2;
    }

    @Override
    public final String getLabel()
    {
        return "Dynamics";
    }

    @Override
    public final String getId()
    {
        return "Dual Combinator";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_39";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        Property<Float>[] firstSeries = this.first.getSeries();
        Property<Float>[] secondSeries = this.second.getSeries();

        // Doubling the first length is correct because both units build series of the same 29
        // entries, giving 58 in total. The second copy starts at index 29.
        Property[] combined = new Property[firstSeries.length << 1];
        System.arraycopy(firstSeries, 0, combined, 0, firstSeries.length);
        System.arraycopy(secondSeries, 0, combined, firstSeries.length, secondSeries.length);

        return combined;
    }
}
