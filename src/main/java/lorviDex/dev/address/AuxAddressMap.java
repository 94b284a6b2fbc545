/*
 * Legacy layout variant that widens the shared base to cover mixes and main types. It then
 * resolves the secondary, tertiary and quaternary pair lookups through legacyAddress, using
 * section constants six lower than the parent's.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public class AuxAddressMap extends LegacyAddressMap {
    public AuxAddressMap(final MixerModelBase mixerModel) {
        super(mixerModel);
        // Groups, doubled group types, mixes and doubled mix types, counted once here and twenty
        // more times in the base below.
        final int offset =  mixerModel.groups.count + (mixerModel.groupType.count << 1) + mixerModel.mixes.count + (mixerModel.mixType.count << 1);
        // Replaces the base set by the LegacyAddressMap constructor. With offset 10, mainType 1
        // and mains 0 it is 10 + 200 + 40 + 0 + 2 = 252.
        this.base       = offset
                          + (20 * offset)
                          + (20 * (mixerModel.mainType.count << 1))
                          + (mixerModel.mains.count << 1)
                          + (mixerModel.mainType.count << 1);
    }

    @Override
    protected int baseOffset() {
        // Unlike the constructor's base, this sum includes doubled main types but not mains. The
        // inherited single-channel lookups such as primaryAddressOf add it to their constants.
        return mixerModel.groups.count + (mixerModel.groupType.count << 1) + mixerModel.mixes.count + (mixerModel.mixType.count << 1) + (mixerModel.mainType.count << 1);
    }

    @Override
    public final int secondaryPairAddress(final int channelIndex, final int sendIndex) {
        // isScaled returns false here, so the index passes through unchanged unless a subclass
        // overrides it.
        final int index = this.isScaled() ? channelIndex << 1 : channelIndex;
        return legacyAddress(index, sendIndex, 0x1938);
    }

    @Override
    public final int tertiaryPairAddress(final int channelIndex, final int sendIndex) {
        final int index = this.isScaled() ? channelIndex << 1 : channelIndex;
        return legacyAddress(index, sendIndex, 0x1C58);
    }

    @Override
    public final int quaternaryPairAddress(final int channelIndex, final int sendIndex) {
        final int index = this.isScaled() ? channelIndex << 1 : channelIndex;
        return legacyAddress(index, sendIndex, 0x1DE8);
    }

    @Override
    protected boolean isScaled() {
        return false;
    }
}
