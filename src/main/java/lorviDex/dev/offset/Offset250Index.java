/*
 * Index shifted by 250 (0xFA): getIndex adds 250 to the stored index, so 5 gives 255.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.IndexedValue;

public final class Offset250Index implements IndexedValue {
    private final int index;

    public Offset250Index(final int index) {
        this.index = index;
    }

    @Override
    public final int getIndex() {
        return this.index + 0xFA;
    }
}
