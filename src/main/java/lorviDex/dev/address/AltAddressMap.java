package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

/**
 * Pair addresses step 20 (0x14) per send plus one per channel, from a base past every mix and main
 * section.
 */
public final class AltAddressMap extends BaseAddressMap {
    public AltAddressMap(MixerModelBase mixerModel) {
        super(mixerModel);
    }

    @Override
    public final int pairAddress(int channelIndex, int sendIndex) {
        // Example: base b, channel 2, send 3 gives b + 0x1F8C + 2 + 60.
        return super.pairAddress(channelIndex, sendIndex) + channelIndex + (sendIndex * 0x14);
    }

    @Override
    protected final int baseOffset() {
        return this.mixerModel.groups.value + (this.mixerModel.groupType.value << 1)
                + this.mixerModel.mixes.value + (this.mixerModel.mixType.value << 1)
                + (this.mixerModel.mains.value << 1) + (this.mixerModel.mainType.value << 1);
    }

    @Override
    protected final boolean isScaled() {
        return false;
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }
}
