package lorviDex.context;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * Two integer properties, each starting at 0.
 */
public final class Counters {
    public final Property<Integer> first;
    public final Property<Integer> second;

    public Counters() {
        first = BaseProperty.createValue(0);
        second = BaseProperty.createValue(0);
    }
}
