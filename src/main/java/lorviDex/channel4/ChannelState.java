/*
 * Holds one slot's observable state: an active flag that starts false and a level that starts at
 * zero.
 */
package lorviDex.channel4;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

final public class ChannelState
{
    public final Property<Boolean> active = BaseProperty.createValue(false);
    public final Property<Integer> level = BaseProperty.createValue(0);
}
