/*
 * Index selection contract: a setter plus observable current, minimum and maximum indices.
 */
package lorviDex.binding4;

import lorviDex.property.Property;

public interface Selector
{
    public void setIndex(int index);
    Property<Integer> getSelectedIndex();
    Property<Integer> getMinIndex();
    Property<Integer> getMaxIndex();
}
