/*
 * Bus-level send that gathers send levels and on switches from several channels. It starts with a
 * new shared level object and makes its vote object only when first needed.
 */
package lorviDex.mixbus;

import lorviDex.channel2.Send;
import lorviDex.converter.ConverterSet;
import lorviDex.observe.AverageValue;
import lorviDex.observe.MajorityVote;
import lorviDex.observe.ObservableValue;
import lorviDex.property.Property;

public final class BusSend extends Send{

    public BusSend(int ix, ConverterSet col) {
        super(ix);
        level = new AverageValue(col.colorConverter);
    }

    public final void setLevel(Property<Float> level, Property<Boolean> enabled) {
        ((AverageValue)this.level).addObserver(level);
        if (enabled == null) return;

        // The vote object exists only once a non-null enabled property has been added.
        if(this.enabled==null) this.enabled = new MajorityVote();
        ((MajorityVote)this.enabled).addObserver(enabled);
    }

    public final void release() {
        ((ObservableValue) level).clearObservers();
        if (enabled == null) return;

        ((ObservableValue)enabled).clearObservers();
        // Setting enabled to null makes a later setLevel start a new vote object. The level object
        // is kept with no observers.
        enabled = null;
    }
}
