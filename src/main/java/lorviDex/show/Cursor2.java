/*
 * Pairs two integer properties: current starts at -1 and baseline at 0. The second constructor
 * takes an existing current property instead.
 */
package lorviDex.show;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class Cursor2 {
    public final Property<Integer> current;
    public final Property<Integer> baseline = BaseProperty.createValue(0);

    public Cursor2() {
        this(BaseProperty.createValue(-1));
    }

    public Cursor2(final Property<Integer> current) {
        this.current = current;
    }
}
