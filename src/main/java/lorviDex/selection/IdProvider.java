/*
 * Supplies two observable integer indices, first and second, that identify a selection.
 */
package lorviDex.selection;

import lorviDex.property.Property;

public interface IdProvider
{
    Property<Integer> getFirstIndex();
    Property<Integer> getSecondIndex();
}
