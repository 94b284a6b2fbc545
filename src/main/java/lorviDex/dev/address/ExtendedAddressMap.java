/*
 * Layout that adds fixed constants to a zero base offset for the single-channel lookups. For the
 * secondary, tertiary and quaternary pair lookups it uses extendedAddress, which puts mixes and
 * their types under one base and matrices and their types under a second base shifted by the main
 * counts. The running totals used there are computed once in the constructor from the mixer model.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public class ExtendedAddressMap extends BaseAddressMap {
    /**
     * Groups plus doubled group types: the offset past the group slots.
     */
    private int accumulatedGroups;
    /**
     * Running total through groups, mixes and their doubled types.
     */
    private int accumulatedMixes;
    /**
     * Doubled mains and main types plus two, added to the second base of each pair lookup.
     */
    private int accumulatedMains;

    public ExtendedAddressMap(final MixerModelBase mixerModel) {
        super(mixerModel);
        this.accumulatedGroups = mixerModel.groups.count + (mixerModel.groupType.count << 1);
        this.accumulatedMixes  = this.accumulatedGroups + mixerModel.mixes.count + (mixerModel.mixType.count << 1); // Groups + Mix Channels + Mix Types
        this.accumulatedMains  = (mixerModel.mains.count << 1) + (mixerModel.mainType.count << 1) + 2;
    }

    @Override
    public final int pairAddress(final int channelIndex, final int sendIndex) {
        final int index = this.isScaled() ? channelIndex << 1 : channelIndex;
        // baseOffset is 0 and super ignores its arguments, so this is 0x1F8C + index + 0x14 ×
        // send. Channel 1, send 2 gives 0x1F8C + 41.
        return super.pairAddress(index, sendIndex) + index + (sendIndex * 0x14);
    }

    @Override
    public final int quinaryPairAddress(final int channelIndex, final int sendIndex) {
        int offset;

        final int index = this.isScaled() ? channelIndex << 1 : channelIndex;
        // The base offset is 0 here, so only the channel index and the send-dependent constant
        // matter.
        offset = index + this.baseOffset();

        if (sendIndex == 0) {
            // Send 0 maps to 0x12BC; any other send maps to 0x12D0, 20 higher.
            offset += 0x12BC;
        }
        else {
            offset += 0x12D0;
        }

        return offset;
    }

    @Override
    protected int baseOffset() {
        return 0;
    }

    @Override
    public final int secondaryPairAddress(final int channelIndex, final int sendIndex) {
        // When unscaled, the base offset is not added; this makes no difference while baseOffset
        // returns 0.
        final int offset = this.isScaled() ? (channelIndex << 1) + this.baseOffset() : channelIndex;
        // Mixes resolve from 0x12F8, and matrices from the main totals plus 0x1936.
        return extendedAddress(offset, sendIndex, 0x12F8, this.accumulatedMains + 0x1936);
    }

    @Override
    public final int tertiaryPairAddress(final int channelIndex, final int sendIndex) {
        final int offset = this.isScaled() ? (channelIndex << 1) + this.baseOffset() : channelIndex;
        return extendedAddress(offset, sendIndex, 0x1618, this.accumulatedMains + 0x1C56);
    }

    @Override
    public final int quaternaryPairAddress(final int channelIndex, final int sendIndex) {
        final int offset = this.isScaled() ? (channelIndex << 1) + this.baseOffset() : channelIndex;
        return extendedAddress(offset, sendIndex, 0x17A8, this.accumulatedMains + 0x1DE6);
    }

    private int extendedAddress(final int channelIndex, final int sendIndex, final int base, final int base2) {
        int local = sendIndex;

        // Twenty (0x14) slots per channel.
        final int baseOffset = channelIndex * 0x14;
        int firstBaseAdj  = base;
        int secondBaseAdj = this.accumulatedMixes;

        // Mixes: local stays equal to sendIndex, and the base is offset past the group slots.
        if (sendIndex < this.mixerModel.mixes.count) {
            firstBaseAdj  = base;
            secondBaseAdj = this.accumulatedGroups; // Groups
        }
        else if ((local = sendIndex - this.mixerModel.mixes.count) < this.mixerModel.mixType.count) {
            // Mix types take two slots each after the mixes. With mixes 4, mixType 2, groups 8 and
            // no group types, channel 1, send 5 gives 4 + 20 + base + 8 + 2.
            return this.mixerModel.mixes.count + baseOffset + base + this.accumulatedGroups + (local << 1);
        }
        else {
            local = local - this.mixerModel.mixType.count;
            // Matrices switch to the second base, offset past all group and mix slots.
            if (local < this.mixerModel.matrices.count) { // Matrices
                firstBaseAdj  = base2;
                secondBaseAdj = this.accumulatedMixes; // Mixes
            }
            else if ((local = local - this.mixerModel.matrices.count) < this.mixerModel.matrixType.count) {
                // Matrix types follow the matrices, two slots each.
                return this.mixerModel.matrices.count + baseOffset + base2 + this.accumulatedMixes + (local << 1);
            }
            else {
                // Past the matrix types there is no address.
                return -1;
            }
        }

        // Shared return for the mix and matrix cases: channel block plus section base plus section
        // offset plus position within the section.
        return baseOffset + firstBaseAdj + secondBaseAdj + local;
    }

    @Override
    protected boolean isScaled() {
        return false;
    }
}
