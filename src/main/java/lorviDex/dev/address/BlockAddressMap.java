package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

/**
 * blockOffset shifts every channel index; the one-argument constructor sets it to 0.
 */
public final class BlockAddressMap implements AddressMap {
    private int blockOffset;
    private final MixerModelBase mixerModel;
    
    public BlockAddressMap(MixerModelBase mixerModel) {
        blockOffset = 0;
        this.mixerModel = mixerModel;
    }

    public BlockAddressMap(MixerModelBase mixerModel, int offset) {
        blockOffset = 0;
        this.mixerModel = mixerModel;
        blockOffset = offset;
    }

    @Override
    public final int pairAddress(int channelIndex, int sendIndex) {
        // Shift binds looser than +, so this is (blockOffset + channelIndex) << 4: 16 sends per
        // channel.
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
        return (sendIndex == 0)
            ? channelIndex + blockOffset + 0x1630
            : mixerModel.inputs.value + 0x1630 + mixerModel.aux.value + channelIndex + blockOffset + 0x0002;
    }

    @Override
    public final int secondaryPairAddress(int channelIndex, int sendIndex) {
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
        // Each block has 30 (0x1E) slots. Example: channel 2 with offset 0 gives 60.
        final int blockBase = ((channelIndex + blockOffset) * 0x1E);
        final int secondaryOffset = secondaryBase + blockBase;
        final int primaryOffset   = primaryBase + blockBase;
        // Mono fx sends come after mono groups and doubled stereo groups in the primary block.
        int offset1 = primaryOffset + mixerModel.groups.value + (mixerModel.groupType.value << 1);
        final int offset2 = offset1 + mixerModel.fxSends.value + mixerModel.mixes.value;

        // Order of ranges: mono fx, stereo fx, mono groups, stereo groups, mono mixes, stereo
        // mixes. Stereo ranges step by two.
        if (sendIndex < mixerModel.fxSends.value) return offset1 + sendIndex;

        int localIndex = sendIndex - mixerModel.fxSends.value;

        if (localIndex < mixerModel.fxSendType.value) return offset2 + (localIndex << 1);

        offset1 = localIndex - mixerModel.fxSendType.value;
        if (offset1 < mixerModel.groups.value) return secondaryOffset + offset1;

        localIndex = offset1 - mixerModel.groups.value;
        if (localIndex < mixerModel.groupType.value) return (secondaryOffset + mixerModel.groups.value) + (localIndex << 1);

        offset1 = localIndex - mixerModel.groupType.value;
        // Mono mixes resolve to just before offset2, right after the fx sends.
        if (offset1 < mixerModel.mixes.value) return (offset2 - mixerModel.mixes.value) + offset1;

        localIndex = offset1 - mixerModel.mixes.value;
        if (localIndex < mixerModel.mixType.value) return offset2 + (mixerModel.fxSendType.value << 1) + (localIndex << 1);

        // 0xFFFFFFFF is -1 as an int, returned for sends past every section.
        return 0xFFFFFFFF;
    }

    @Override
    public final int getIndex() {
        return 101;
    }
}
