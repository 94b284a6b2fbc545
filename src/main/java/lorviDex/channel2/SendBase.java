/*
 * Abstract send whose property constructor fixes the index at -1, with a short type name supplied
 * by subclasses.
 */
package lorviDex.channel2;

import lorviDex.property.Property;

public abstract class SendBase extends Send {

    public SendBase(int index) {
        super(index);
    }

    public SendBase(Property<Boolean> enabled, Property<Float> level) {
        super(enabled, level, -1);
    }

    public abstract String getTypeName();
}
