/*
 * Unscaled BaseAddressMap layout whose base offset spans groups, mixes and mains, with no quinary
 * pair address.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class AltAddressMap extends BaseAddressMap {
    public AltAddressMap(MixerModelBase mixerModel) {
        super(mixerModel);
    }

    @Override
    public final int pairAddress(int channelIndex, int sendIndex) {
        // The inherited pair address ignores its arguments, so the channel and send terms are
        // added here: channel 2, send 1 adds 2 + 1 × 0x14 = 22.
        return super.pairAddress(channelIndex, sendIndex) + channelIndex + (sendIndex * 0x14);
    }

    @Override
    protected final int baseOffset() {
        // The shift doubles each type count, while groups, mixes and mains are counted once; mains
        // are then doubled too.
        return this.mixerModel.groups.count + (this.mixerModel.groupType.count << 1)
                + this.mixerModel.mixes.count + (this.mixerModel.mixType.count << 1)
                + (this.mixerModel.mains.count << 1) + (this.mixerModel.mainType.count << 1);
    }

    @Override
    protected final boolean isScaled() {
        return false;
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        // -1 for every argument.
        return -1;
    }
}
