/*
 * Selection state built with the argument 31, whose delay index is a number property that starts
 * at 0. That property is converted through a two-entry "Source" lookup of Left and Right.
 */
package lorviDex.source;

import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.BaseProperty;
import lorviDex.tracking.SelectionState;

public final class SourceConfig extends SelectionState
{
    public SourceConfig()
    {
        super(31);
        delayIndex = BaseProperty.createNumber(0, new LookupConverter("Source",
                new LookupEntry[] {new LookupEntry("Left", 0 , 0),
                        new LookupEntry("Right", 1, 1)}));
    }
}
