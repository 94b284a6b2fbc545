/*
 * Sets up a three-band parametric EQ whose frequency, gain and Q properties live under the
 * parent's key plus ".peq", and computes each band's peak response from them. The metering calls
 * return the band's frequency position and an inverted gain position.
 */
package lorviDex.equalizer;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.ParametricBand;
import lorviDex.eq.ParametricEq;
import lorviDex.property.Property;
import lorviDex.filter.BandResponse;
import lorviDex.channeltypes.BaseChannel;

public final class ParametricEq2 extends ParametricEq
{
    public ParametricEq2(BaseChannel parent)
    {
        String key = parent.getKey() + ".peq";
        peqEnabled = parent.target.connector.createBoolean(key + ".on", false);
        parent.lookup.onRemoved(peqEnabled);

        bands = new ParametricBand[3];
        for (int i = 0; i < bands.length; i++)
        {
            ParametricBand b = new ParametricBand(i, this);
            // Default frequencies sit at positions 1/4, 2/4 and 3/4 of the secondary converter,
            // which spreads the three bands evenly; for the first band the keys end in ".peq.1f",
            // ".peq.1g" and ".peq.1q".
            b.freq = parent.target.connector.createFloat(key + "." + (i + 1) + "f", parent.context.secondaryConverter.toValue((i + 1) / (float) 4), parent.context.secondaryConverter);
            parent.lookup.onRemoved(b.freq);
            // Gain defaults to 0 and Q defaults to 1, and each uses its own converter from the
            // parent context.
            b.gain = parent.target.connector.createFloat(key + "." + (i + 1) + "g", 0, parent.context.primaryConverter);
            parent.lookup.onRemoved(b.gain);
            b.q = parent.target.connector.createFloat(key + "." + (i + 1) + "q", 1, parent.context.bandSet);
            parent.lookup.onRemoved(b.q);
            bands[i] = b;
        }
    }

    @Override
    public boolean process(BandResponse res, float[] response, int bandIndex, boolean add)
    {
        // bandIndex must be 0, 1 or 2.
        ParametricBand band = bands[bandIndex];
        BaseConverter conv = band.q.getConverter2();
        BaseConverter fCon = band.freq.getConverter2();
        BaseConverter gcon = band.gain.getConverter2();
        // Each value is mapped to a position and back through its own converter before fillPeak
        // receives it.
        res.fillPeak(fCon.toValue(fCon.toPosition(band.freq.getValue())), gcon.toValue(gcon.toPosition(band.gain.getValue())), conv.toValue(conv.toPosition(band.q.getValue())), response, 1.0);
        // Returns true when the EQ is on, and also whenever add is set, regardless of the on
        // switch.
        return peqEnabled.getValue() || add;
    }

    @Override
    public float readLevel(ConverterSet converters, int band)
    {
        Property<Float> freq = bands[band].freq;
        BaseConverter converter = freq.getConverter2();
        return converter.toPosition(freq.getValue());
    }

    @Override
    public float readPeak(ConverterSet converters, int band)
    {
        Property<Float> gain = bands[band].gain;
        BaseConverter converter = gain.getConverter2();
        // The position is inverted: a gain position of 0.25 returns 0.75, so the top of the gain
        // range reads 0.
        return 1 - converter.toPosition(gain.getValue());
    }
}
