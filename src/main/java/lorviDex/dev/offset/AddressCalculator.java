/*
 * Computes an index as a fixed base plus an offset source plus a fixed amount. The source is read
 * on every getIndex call, so the result follows its current value.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.IndexedValue;
import lorviDex.dev.drbox.OffsetValue;

public class AddressCalculator implements IndexedValue {
    private final int baseValue;
    final OffsetValue offsetSource;
    protected final int offsetAmount;

    public AddressCalculator(final int baseValue, final OffsetValue offsetSource, final int offsetAmount) {
        this.offsetAmount = offsetAmount;
        this.offsetSource = offsetSource;
        this.baseValue = baseValue;
    }

    @Override
    public final int getIndex() {
        // Base 350, offset 20 and amount 3 give 373.
        return baseValue + this.offsetSource.getOffset() + this.offsetAmount;
    }
}
