/*
 * Lookup parameter named "Ratio" that chooses among the labels 2, 4, 8, 20 and 100, in that order.
 */
package lorviDex.dynamics6;

import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;

public final class RatioParam extends LookupConverter {
    public RatioParam() {
        super("Ratio", LookupEntry.fromLabels(new String[]{"2", "4", "8", "20", "100"}));
    }
}
