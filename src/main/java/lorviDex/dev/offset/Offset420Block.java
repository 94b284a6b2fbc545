/*
 * AddressCalculator with base 420, plus the source offset and the amount.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.OffsetValue;

public final class Offset420Block extends AddressCalculator {
    public Offset420Block(final OffsetValue offsetSource, final int offsetAmount) {
        super(420, offsetSource, offsetAmount);
    }
}
