/*
 * AddressCalculator with base 690, plus the source offset and the amount.
 */
package lorviDex.dev.offset;

import lorviDex.dev.drbox.OffsetValue;

public final class Offset690Block extends AddressCalculator {
    public Offset690Block(final OffsetValue offsetSource, final int offsetAmount) {
        super(690, offsetSource, offsetAmount);
    }
}
