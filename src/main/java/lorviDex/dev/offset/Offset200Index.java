/*
 * Index shifted by 200 (0xC8): getIndex adds 200 to the stored index, so 5 gives 205.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.IndexedValue;

public final class Offset200Index implements IndexedValue {
    public final int index;

    public Offset200Index(final int index) {
        this.index = index;
    }

    @Override
    public final int getIndex() {
        return this.index + 0xC8;
    }
}
