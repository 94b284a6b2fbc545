/*
 * AddressCalculator with base 790, built through Offset350Block.getNext or elsewhere in this
 * package.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.OffsetValue;

public final class Offset790Block extends AddressCalculator {
    Offset790Block(final OffsetValue offsetSource, final int offsetAmount) {
        super(790, offsetSource, offsetAmount);
    }
}
