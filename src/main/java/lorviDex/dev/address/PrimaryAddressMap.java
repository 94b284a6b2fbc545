/*
 * Section-relative layout that turns a channel into a section base: twice the channel minus four
 * times the section count. Single-channel lookups add fixed constants to that base. The secondary,
 * tertiary and quaternary pair lookups go to an internal BlockAddressMap, which is passed the
 * section base as its channel.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class PrimaryAddressMap extends AddressMapBase {
    /**
     * Block layout with zero block offset, used here only for its blockAddress walk.
     */
    private final BlockAddressMap blocks;

    public PrimaryAddressMap(int sectionCount, int index, MixerModelBase mixerModel) {
        super(sectionCount, index, mixerModel);
        this.blocks = new BlockAddressMap(mixerModel);
    }

    @Override
    public final int pairAddress(int channelIndex, int sendIndex) {
        // Sixteen slots per section base: base 2, send 1 gives 32 + 0x12F0 + 1.
        return (sectionBase(channelIndex) << 4) + 0x12F0 + sendIndex;
    }

    @Override
    public final int secondaryPairAddress(int channelIndex, int sendIndex) {
        // The section base replaces the channel, so blockAddress multiplies it by thirty.
        return this.blocks.blockAddress(sectionBase(channelIndex), sendIndex, 0x1098, 0x1110);
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        // Send 0 is four below every other send.
        return (sendIndex == 0) ? (sectionBase(channelIndex) + 0x1084) : (sectionBase(channelIndex) + 0x1088);
    }

    @Override
    public final int primaryAddressOf(int channelIndex) {
        return sectionBase(channelIndex) + 0x108C;
    }

    @Override
    public final int secondaryAddress(int channelIndex) {
        return sectionBase(channelIndex) + 0x1080;
    }

    @Override
    public final int tertiaryAddress(int channelIndex) {
        return sectionBase(channelIndex) + 0x1090;
    }

    @Override
    public final int tertiaryPairAddress(int channelIndex, int sendIndex) {
        return this.blocks.blockAddress(sectionBase(channelIndex), sendIndex, 0x00, 0x1200);
    }

    @Override
    public final int quaternaryAddress(int channelIndex) {
        return sectionBase(channelIndex) + 0x1094;
    }

    @Override
    public final int quaternaryPairAddress(int channelIndex, int sendIndex) {
        return this.blocks.blockAddress(sectionBase(channelIndex), sendIndex, 0x00, 0x1278);
    }

    private int sectionBase(int channelIndex) {
        // With sectionCount 3, channel 7 gives 14 - 12 = 2; channels below twice the section count
        // give negative bases.
        return -(this.sectionCount << 2) + (channelIndex << 1);
    }
}
