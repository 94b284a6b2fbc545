/*
 * One parametric EQ band. Its gain, frequency and Q properties, plus a type property for bands 0
 * and 3 only, use consecutive ids from a per-band base key. The type converter comes from
 * buildTypeConverter, which EqBandExtended overrides.
 */
package lorviDex.channel5;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.eq.ParametricBand;
import lorviDex.buffer2.FixedPoint;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.sqchannels.ChannelKey;

public class EqBand extends ParametricBand {
    EqBand(ChannelKey key, int i, PeqControl bands) {
        super(i, bands);
        int baseKey;
        // Bands 0 and 3 use four ids each and bands 1 and 2 use three. This gives bases 4361,
        // 4365, 4368 and 4371, with band 3's type ending at 4374.
        switch (i) {
            case 0:
                baseKey = 4361;
                break;
            case 1:
                baseKey = 4361 + 4;
                break;
            default:
                baseKey = (4361 + 4) + ((i - 1) * 3);
                break;
        }
        MixerBase mixer = key.target;
        this.gain = mixer.connector.createFloat(baseKey + "/" + key.getGroupIndex(), FixedPoint.toFixed(0.0f), mixer.levelSource.gainConverter);
        key.lookup.onRemoved(this.gain);
        int freqKey = baseKey + 1;
        // The default raw frequency rises with the index: i=0 gives 16326 and i=2 gives
        // 0.5*36978+16326 = 34815.
        this.freq = mixer.connector.createFloat(freqKey + "/" + key.getGroupIndex(), i / 4.0f * 36978.0f + 16326.0f, mixer.levelSource.secondaryConverter);
        key.lookup.onRemoved(this.freq);
        int qKey = freqKey + 1;
        this.q = mixer.connector.createFloat(qKey + "/" + key.getGroupIndex(), 0.0f, mixer.levelSource.bandSet);
        key.lookup.onRemoved(this.q);
        int typeKey = qKey + 1;
        if (i == 0 || i == 3) {
            // The method reference dispatches virtually, so EqBandExtended's override supplies the
            // converter.
            this.type = mixer.connector.createInteger(typeKey + "/" + key.getGroupIndex(), 0, this::buildTypeConverter);
            key.lookup.onRemoved(this.type);
        }
    }

    /**
     * Returns null for bands other than 0 and 3, which never get a type property.
     */
    BaseConverter buildTypeConverter() {
        if (this.index == 0) {
            return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(4, 6)});
        }
        if (this.index == 3) {
            return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(5, 7)});
        }
        return null;
    }
}
