/*
 * Layout for a block of channels, where each lookup first adds a block offset to the channel
 * index. Single-channel lookups add a fixed constant, and pairAddress gives sixteen slots per
 * channel. The secondary, tertiary and quaternary pair lookups share blockAddress, which walks the
 * send index through fx sends, groups, mixes and their stereo types across two regions of thirty
 * slots per channel.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class BlockAddressMap implements AddressMap {
    /**
     * Channel shift added in every lookup; it stays 0 unless the two-argument constructor supplies
     * one.
     */
    private int blockOffset;
    private final MixerModelBase mixerModel;
    
    public BlockAddressMap(MixerModelBase mixerModel) {
        blockOffset = 0;
        this.mixerModel = mixerModel;
    }

    public BlockAddressMap(MixerModelBase mixerModel, int offset) {
        blockOffset = 0;
        this.mixerModel = mixerModel;
        // Overrides the zero assigned above, so every lookup shifts by offset channels.
        blockOffset = offset;
    }

    @Override
    public final int pairAddress(int channelIndex, int sendIndex) {
        // Addition binds tighter than the shift, so this is (blockOffset + channelIndex) × 16 +
        // 0x3340 + sendIndex. Offset 0, channel 2, send 3 gives 0x3340 + 35.
        return (blockOffset + channelIndex << 4) + 0x3340 + sendIndex;
    }

    @Override
    public final int primaryAddressOf(int channelIndex) {
        return channelIndex + blockOffset + 0x1690;
    }

    @Override
    public final int secondaryAddress(int channelIndex) {
        return channelIndex + blockOffset + 0x1600;
    }

    @Override
    public final int tertiaryAddress(int channelIndex) {
        return channelIndex + blockOffset + 0x16c0;
    }

    @Override
    public final int quaternaryAddress(int channelIndex) {
        return channelIndex + blockOffset + 0x16F0;
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        // Send 0 sits at the base constant. Every other send skips past the input and aux counts
        // plus two, so which nonzero send is asked for does not change the result.
        return (sendIndex == 0)
            ? channelIndex + blockOffset + 0x1630
            : mixerModel.inputs.count + 0x1630 + mixerModel.aux.count + channelIndex + blockOffset + 0x0002;
    }

    @Override
    public final int secondaryPairAddress(int channelIndex, int sendIndex) {
        // Groups and group types resolve from 0x1720, every other section from 0x1CC0.
        return blockAddress(channelIndex, sendIndex, 0x1720, 0x1CC0);
    }

    @Override
    public final int tertiaryPairAddress(int channelIndex, int sendIndex) {
        return blockAddress(channelIndex, sendIndex, 0x0000, 0x2800);
    }

    @Override
    public final int quaternaryPairAddress(int channelIndex, int sendIndex) {
        return blockAddress(channelIndex, sendIndex, 0x0000, 0x2DA0);
    }

    // Each block holds 30 slots; sends are resolved section by section, -1 when out of range.
    final int blockAddress(int channelIndex, int sendIndex, int secondaryBase, int primaryBase) {
        // Thirty (0x1E) slots per channel in both regions, so channel 1 with offset 0 starts 30
        // past each base.
        final int blockBase = ((channelIndex + blockOffset) * 0x1E);
        final int secondaryOffset = secondaryBase + blockBase;
        final int primaryOffset   = primaryBase + blockBase;
        // Fx sends start after the groups and doubled group types in the primary region. offset2
        // skips a further fx sends plus mixes to where the stereo types begin.
        int offset1 = primaryOffset + mixerModel.groups.count + (mixerModel.groupType.count << 1);
        final int offset2 = offset1 + mixerModel.fxSends.count + mixerModel.mixes.count;

        // The send order is fx sends, fx send types, groups, group types, mixes, mix types. Each
        // test subtracts the previous section's count before checking the next.
        if (sendIndex < mixerModel.fxSends.count) return offset1 + sendIndex;

        int localIndex = sendIndex - mixerModel.fxSends.count;

        // Stereo types take two slots each. With fxSends 4 and fxSendType 2, send 5 gives local 1
        // and lands at offset2 + 2.
        if (localIndex < mixerModel.fxSendType.count) return offset2 + (localIndex << 1);

        offset1 = localIndex - mixerModel.fxSendType.count;
        // Groups use the secondary region, from its start.
        if (offset1 < mixerModel.groups.count) return secondaryOffset + offset1;

        localIndex = offset1 - mixerModel.groups.count;
        // Group types follow the groups, two slots each.
        if (localIndex < mixerModel.groupType.count) return (secondaryOffset + mixerModel.groups.count) + (localIndex << 1);

        offset1 = localIndex - mixerModel.groupType.count;
        // offset2 minus mixes is the slot just after the fx sends, so mixes sit between the fx
        // sends and the fx send types.
        if (offset1 < mixerModel.mixes.count) return (offset2 - mixerModel.mixes.count) + offset1;

        localIndex = offset1 - mixerModel.mixes.count;
        // Mix types come after the doubled fx send types.
        if (localIndex < mixerModel.mixType.count) return offset2 + (mixerModel.fxSendType.count << 1) + (localIndex << 1);

        return 0xFFFFFFFF;
    }

    @Override
    public final int getIndex() {
        // Fixed at 101 whatever the block offset.
        return 101;
    }
}
