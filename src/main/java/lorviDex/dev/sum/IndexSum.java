/*
 * Index that is the sum of two fixed integers, so 3 and 4 give 7; a sum too large for an int wraps
 * around.
 */
package lorviDex.dev.sum;

import lorviDex.dev.drbox.IndexedValue;

public final class IndexSum implements IndexedValue {
    private final int first, second;

    public IndexSum(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getIndex() {
        return this.first + this.second;
    }
}
