package lorviDex.context;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * Two integer properties, each starting at 0.
 */
public final class Counters {
    public final Property<Integer> spawnCount;
    public final Property<Integer> drawCount;

    public Counters() {
        spawnCount = BaseProperty.createValue(0);
        drawCount = BaseProperty.createValue(0);
    }
}
