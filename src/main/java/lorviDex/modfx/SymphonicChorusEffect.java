/*
 * Minimal modulation descriptor that exposes just two float settings, from parameter slots 2 and
 * 3, in slot order.
 */
package lorviDex.modfx;

import lorviDex.module.ModuleDescriptor;
import lorviDex.multifx.MultiEffect;
import lorviDex.property.Property;

public final class SymphonicChorusEffect extends ModuleDescriptor
{

    private final Property<Float> freq;
    private final Property<Float> depth;

    public SymphonicChorusEffect( MultiEffect effect )
    {
        // Slots 0 and 1 are left untouched by this descriptor.
        this.freq = effect.params[2].createFloatSetting( "Freq" );
        this.depth = effect.params[3].createFloatSetting( "Depth" );
    }

    @Override
    public Property<Float>[] getSeries()
    {
        return new Property[] { freq, depth };
    }

    @Override
    public String getId()
    {
        return "Symphonic chorus";
    }

    @Override
    public String getLabel()
    {
        return "Modulation";
    }
}
