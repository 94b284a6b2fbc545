/*
 * AddressCalculator with base 350. getNext returns an Offset790Block with the same offset source
 * and amount, so the two indexes differ by 440.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.OffsetValue;

public final class Offset350Block extends AddressCalculator {
    public Offset350Block(final OffsetValue v, final int offsetAmount) {
        super(350, v, offsetAmount);
    }

    public final Offset790Block getNext() {
        return new Offset790Block(this.offsetSource, this.offsetAmount);
    }
}
