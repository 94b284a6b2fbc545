/*
 * Fixed layout that uses no mixer model. Only the primary and secondary lookups yield addresses,
 * at 0x1010 and 0x1000 plus the channel index; every other lookup returns -1.
 */
package lorviDex.dev.address;

public final class FixedAddressMap implements AddressMap {
    @Override
    public final int getIndex() {
        // Fixed at 123.
        return 123;
    }

    @Override
    public final int primaryAddressOf(final int i) {
        // Channel 5 gives 0x1015.
        return 0x1010 + i;
    }

    @Override
    public final int pairAddress(final int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public final int secondaryAddress(final int i) {
        // Channel 5 gives 0x1005.
        return 0x1000 + i;
    }

    @Override
    public final int secondaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public final int tertiaryAddress(int channelIndex) {
        return -1;
    }

    @Override
    public final int tertiaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public final int quaternaryAddress(int channelIndex) {
        return -1;
    }

    @Override
    public final int quaternaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }
}
