/*
 * EQ band variant whose type converter adds a third entry for bands 0 and 3; everything else comes
 * from EqBand.
 */
package lorviDex.channel5;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.parameter.PeqControl;
import lorviDex.sqchannels.ChannelKey;

public final class EqBandExtended extends EqBand {
    EqBandExtended(ChannelKey key, int i, PeqControl bands) {
        super(key, i, bands);
    }

    @Override
    final BaseConverter buildTypeConverter() {
        if (this.index == 0) {
            return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(4, 6), FilterTypes.create(3, 11)});
        }
        if (this.index == 3) {
            return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(5, 7), FilterTypes.create(2, 10)});
        }
        return null;
    }
}
