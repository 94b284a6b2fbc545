/*
 * Four-band parametric EQ for one channel, with its enable flag at id 4375. The constructor fills
 * the bands through createBand, which EqSectionExtended overrides. process draws one band's
 * response into mag from its converted frequency, gain and Q, choosing the filter shape from the
 * band type.
 */
package lorviDex.channel5;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.ParametricBand;
import lorviDex.channels2.DynamicsCurve;
import lorviDex.property.PropertyFactory;
import lorviDex.filter.BandResponse;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.mixer3.MixerEditor;

public class EqSection extends DynamicsCurve {
    public EqSection(ChannelKey key) {
        PropertyFactory mixer = ((MixerEditor<?>) key.target).connector;
        this.peqEnabled = mixer.createBoolean("4375/" + key.getGroupIndex(), false);
        key.lookup.onRemoved(this.peqEnabled);
        this.bands = new ParametricBand[4];
        for (int i = 0; i < this.bands.length; i++) {
            this.bands[i] = createBand(key, i);
        }
    }

    /**
     * Called from the base constructor, so an override runs before subclass fields exist.
     */
    EqBand createBand(ChannelKey key, int i) {
        return new EqBand(key, i, this);
    }

    @Override
    public final boolean process(BandResponse sos, float[] mag, int i, boolean flag) {
        ParametricBand band = this.bands[i];
        BaseConverter qC = band.q.getConverter2();
        BaseConverter fC = band.freq.getConverter2();
        BaseConverter gC = band.gain.getConverter2();
        // Passing the stored value through toPosition and then toValue puts it into each
        // converter's value units.
        float freq = fC.toValue(fC.toPosition(band.freq.getValue()));
        float gain = gC.toValue(gC.toPosition(band.gain.getValue()));
        float q = qC.toValue(qC.toPosition(band.q.getValue()));
        // Bands without a type property count as type 0, a peak. Values other than 0, 6, 7, 10 and
        // 11 leave mag untouched.
        switch (band.type != null ? band.type.getValue() : 0) {
            case 0:
                sos.fillPeak(freq, gain, q, mag, 0.4000000059604645);
                break;
            case 6:
                // Shelf frequencies shift by 0.28 decades, a factor of about 1.905. A frequency of
                // 1000 becomes about 1905 for type 6 and about 525 for type 7.
                sos.fillShelfAlt((float) Math.pow(10.0, Math.log10(freq) + 0.28), gain, 0.6f, mag);
                break;
            case 7:
                sos.fillShelf((float) Math.pow(10.0, Math.log10(freq) - 0.28), gain, 0.6f, mag);
                break;
            case 10:
                sos.fillSecondOrder(freq, mag);
                break;
            case 11:
                sos.fillLowPassQ(freq, mag, 1.0f);
                break;
        }
        // True when the EQ is enabled or when the caller's flag was already set.
        return this.peqEnabled.getValue() || flag;
    }
}
