/*
 * Section-relative layout whose section base is the channel minus twice the section count. It
 * offers primary, secondary and quaternary lookups, and pairAddress gives two addresses per send.
 * Tertiary and the remaining pair lookups return -1.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public class SecondaryAddressMap extends AddressMapBase {
    public SecondaryAddressMap(int sectionCount, int index, MixerModelBase mixerModel) {
        super(sectionCount, index, mixerModel);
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
    public final int quaternaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public final int quinaryPairAddress(int channelIndex, int sendIndex) {
        return -1;
    }

    @Override
    public int pairAddress(int channelIndex, int sendIndex) {
        // Sends step by two: base 1, send 3 gives 1 + 0x1006 + 6.
        return sectionBase(channelIndex) + 0x1006 + (sendIndex << 1);
    }

    @Override
    public int primaryAddressOf(int channelIndex) {
        return sectionBase(channelIndex) + 0x1002;
    }

    @Override
    public int secondaryAddress(int channelIndex) {
        return sectionBase(channelIndex) + 0x1000;
    }

    @Override
    public int quaternaryAddress(int channelIndex) {
        return sectionBase(channelIndex) + 0x1004;
    }

    private int sectionBase(int channelIndex) {
        // With sectionCount 2, channel 5 gives 5 - 4 = 1; channels below twice the section count
        // give negative bases.
        return channelIndex - (this.sectionCount << 1);
    }
}
