/*
 * Exposes a crossfade as a single float property. Reading returns the louder raw level, writing
 * goes through setMix, and subscribing attaches this binding to each observed level property
 * rather than to the crossfade itself.
 */
package lorviDex.observe;

import lorviDex.binding2.AbstractBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.property.Property;

public final class CrossfadeAdapter extends AbstractBinding<Float, Float>
{
    private final Crossfade owner;

    public final void setValue(Float value, Object origin){
        owner.setMix(value);
    }

    public CrossfadeAdapter(Crossfade owner){
        super(owner);
        this.owner = owner;
    }

    public final void subscribeToSource(){
        for(Property<Float> insert : owner.observers){
            insert.addListener(this);
        }
    }

    public final void unsubscribeFromSource(){
        for(Property<Float> insert : owner.observers){
            insert.removeListener(this);
        }
    }

    public final BaseConverter getConverter2(){
        return owner.mapping;
    }

    public final Float getValue(){
        return owner.maxValue();
    }
}
