/*
 * Source of an integer offset, read by AddressCalculator each time it computes an index.
 */
package lorviDex.dev.drbox;

public interface OffsetValue {
    int getOffset();
}
