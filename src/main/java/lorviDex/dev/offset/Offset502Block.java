/*
 * AddressCalculator with base 502, plus the source offset and the amount.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.OffsetValue;

public final class Offset502Block extends AddressCalculator {
    public Offset502Block(final OffsetValue offsetSource, final int offsetAmount) {
        super(502, offsetSource, offsetAmount);
    }
}
