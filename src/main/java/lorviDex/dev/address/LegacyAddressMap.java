/*
 * Layout whose pair lookups step twenty addresses per channel from a base computed once in the
 * constructor. Sends split into matrices and then matrix types, two slots each. Single-channel
 * lookups come from BaseAddressMap with the group slots as base offset, and subclasses may replace
 * both the base field and the section constants.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public class LegacyAddressMap extends BaseAddressMap {
    /**
     * Start of every legacyAddress result. It is set in the constructor here and reassigned by
     * AuxAddressMap after this constructor runs.
     */
    protected int base;

    public LegacyAddressMap(final MixerModelBase mixerModel) {
        super(mixerModel);
        final int value = mixerModel.groups.count + (mixerModel.groupType.count << 1);
        // 21 × (groups + 2 × groupType) + 2 × mains + 2 × mainType. With groups 8, no group types,
        // mains 1 and mainType 1 that is 168 + 2 + 2 = 172.
        this.base = value
                    + (20 * value)
                    + (mixerModel.mains.count << 1)
                    + (mixerModel.mainType.count << 1);
    }

    @Override
    public final int pairAddress(final int channelIndex, final int sendIndex) {
        final int index = this.isScaled() ? channelIndex << 1 : channelIndex;
        // The inherited value is baseOffset + 0x1F8C; the channel term and 0x14 per send are added
        // here.
        return super.pairAddress(index, sendIndex) + index + (sendIndex * 0x14);
    }

    @Override
    protected int baseOffset() {
        // Groups plus doubled group types.
        return this.mixerModel.groups.count + (this.mixerModel.groupType.count << 1);
    }

    @Override
    public int secondaryPairAddress(final int channelIndex, final int sendIndex) {
        // Scaled indexes are doubled and shifted by the mix count. Unscaled ones pass through,
        // which is the case here since isScaled returns false.
        final int index = this.isScaled() ? (channelIndex << 1) + this.mixerModel.mixes.count : channelIndex;
        return legacyAddress(index, sendIndex, 0x193E);
    }

    @Override
    public int tertiaryPairAddress(final int channelIndex, final int sendIndex) {
        final int index = this.isScaled() ? (channelIndex << 1) + this.mixerModel.mixes.count : channelIndex;
        return legacyAddress(index, sendIndex, 0x1C5E);
    }

    @Override
    public int quaternaryPairAddress(final int channelIndex, final int sendIndex) {
        final int index = this.isScaled() ? (channelIndex << 1) + this.mixerModel.mixes.count : channelIndex;
        return legacyAddress(index, sendIndex, 0x1DEE);
    }

    protected final int legacyAddress(final int channelIndex, final int sendIndex, final int offset) {
        // Twenty (0x14) addresses per channel after base.
        final int baseOffset = this.base + (channelIndex * 0x14);

        // Matrices map to one address per send.
        if (sendIndex < mixerModel.matrices.count) return baseOffset + offset + sendIndex;

        final int local1 = sendIndex - mixerModel.matrices.count;
        // Matrix types follow the matrices at two addresses each. With matrices 4 and matrixType
        // 2, send 5 gives base + offset + 4 + 2, and send 6 or more gives -1.
        return local1 < mixerModel.matrixType.count ? (mixerModel.matrices.count + baseOffset + offset) + (local1 << 1) : 0xFFFFFFFF;
    }

    @Override
    protected boolean isScaled() {
        return false;
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        // Returns 0 for every argument.
        return 0;
    }
}
