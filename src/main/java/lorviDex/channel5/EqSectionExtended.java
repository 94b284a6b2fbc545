/*
 * EqSection whose bands are EqBandExtended, supplied by the createBand override that the base
 * constructor calls.
 */
package lorviDex.channel5;

import lorviDex.sqchannels.ChannelKey;

public final class EqSectionExtended extends EqSection {
    public EqSectionExtended(ChannelKey key) {
        super(key);
    }

    @Override
    final EqBand createBand(ChannelKey key, int i) {
        return new EqBandExtended(key, i, this);
    }
}
