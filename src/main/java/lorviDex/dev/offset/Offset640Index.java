/*
 * Index shifted by 640 (0x0280): getIndex adds 640 to the stored index, so 5 gives 645.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.IndexedValue;

public final class Offset640Index implements IndexedValue {
    private final int index;

    public Offset640Index(final int index) {
        this.index = index;
    }

    @Override
    public final int getIndex() {
        return this.index + 0x0280;
    }
}
