/*
 * Shared skeleton for layouts that place each single-channel address at three summed parts: a
 * subclass base offset, a fixed section constant, and the channel index, doubled when the subclass
 * reports scaled indexes. pairAddress gives only the base offset plus a constant, which subclasses
 * extend with channel and send terms. The other pair lookups default to -1.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public abstract class BaseAddressMap implements AddressMap {
    protected final MixerModelBase mixerModel;

    public BaseAddressMap(final MixerModelBase mixerModel) {
        this.mixerModel = mixerModel;
    }

    @Override
    public int pairAddress(final int channelIndex, final int sendIndex) {
        // Both arguments are ignored; overriding classes add their own channel and send terms to
        // this value.
        return baseOffset() + 0x1F8C;
    }

    @Override
    public int secondaryPairAddress(final int channelIndex, final int sendIndex) {
        return -1;
    }

    @Override
    public int tertiaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public int quaternaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public final int primaryAddressOf(final int channelIndex) {
        // Scaled layouts step two addresses per channel, so channel 3 becomes 6.
        final int adjustedIndex = this.isScaled() ? channelIndex << 1 : channelIndex;
        // With a base offset of 10 and channel 3 unscaled, this returns 10 + 0x12A8 + 3.
        return baseOffset() + 0x12A8 + adjustedIndex;
    }

    @Override
    public final int secondaryAddress(final int channelIndex) {
        final int adjustedIndex = this.isScaled() ? channelIndex << 1 : channelIndex;
        return baseOffset() + 0x1280 + adjustedIndex;
    }

    @Override
    public int tertiaryAddress(int channelIndex) {
        final int adjustedIndex = this.isScaled() ? channelIndex << 1 : channelIndex;
        return baseOffset() + 0x12E4 + adjustedIndex;
    }

    @Override
    public final int quaternaryAddress(final int channelIndex) {
        final int adjustedIndex = this.isScaled() ? channelIndex << 1 : channelIndex;
        return baseOffset() + 0x1F78 + adjustedIndex;
    }

    /**
     * Start of this layout's address range, added to every lookup computed here.
     */
    protected abstract int baseOffset();

    /**
     * When true, channel indexes are doubled before use.
     */
    protected abstract boolean isScaled();

    @Override
    public final int getIndex() {
        // The method is final, so every subclass reports 122.
        return 122;
    }
}
