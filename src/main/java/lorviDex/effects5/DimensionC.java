/*
 * Describes a modulation effect made only of switches and one mode choice read from slots 0 to 6.
 * Slots 3 to 6 hold four toggles labelled 1 to 4. getSeries wraps every one of the seven
 * properties, booleans in OnOffBinding and the mode in FloatToIntBinding, so the whole series is
 * expressed as float properties.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DimensionC extends EffectBase
{
    public final Property<Boolean> active;
    public final Property<Integer> mode;
    public final Property<Boolean> dry;
    public final Property<Boolean> one;
    public final Property<Boolean> two;
    public final Property<Boolean> three;
    public final Property<Boolean> four;

    public DimensionC(X32_FxProcessingFactoryBase factory)
    {
        super(factory);

        ParamSlot[] p = factory.parameters;

        this.active = p[0].toggle("Active");
        // An integer index over ChoiceTables.stereoModes, so it needs FloatToIntBinding in the
        // series.
        this.mode = p[1].choice("Mode", ChoiceTables.stereoModes);
        this.dry = p[2].toggle("Dry");
        this.one = p[3].toggle("1");
        this.two = p[4].toggle("2");
        this.three = p[5].toggle("3");
        this.four = p[6].toggle("4");
    }

    @Override
    public final String getLabel()
    {
        return "Modulation";
    }

    @Override
    public final String getId()
    {
        return "Dimension-C";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_16";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // Every entry is a new binding object created on each call; none of the fields is returned
        // directly.
        return new Property[]{new OnOffBinding(active), new FloatToIntBinding(mode), new OnOffBinding(dry), new OnOffBinding(one), new OnOffBinding(two), new OnOffBinding(three), new OnOffBinding(four)};
    }
}
