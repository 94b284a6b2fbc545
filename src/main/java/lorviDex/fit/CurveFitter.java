/*
 * Fits peak bands to a measured response one band at a time. solveGains subtracts the captured
 * gains and offsets the residual by the threshold. For each band it then picks the largest
 * in-range residual and searches a normalized Q grid for the least squared error. It adds that
 * band's response back into the residual before the next band. The result holds the bands sorted
 * by frequency and the fitted curve. applyValue writes a raw value to a property through its
 * converter's snap and clamp.
 */
package lorviDex.fit;

import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.eq.ParametricBand;
import lorviDex.filter.BandResponse;
import lorviDex.fit.CoefficientSet.Coefficient;
import lorviDex.fit.Correction.CorrectionBand;
import lorviDex.fit.Correction.CorrectionBuffer;
import lorviDex.property.Property;

import java.util.Arrays;

public final class CurveFitter
{
    private final float threshold;
    public final CoefficientSet coefficients;

    public CurveFitter(CoefficientSet s, float arr)
    {
        coefficients = s;
        threshold = arr;
    }

    /**
     * original needs at least as many entries as coefficients; the channel's band count sets how
     * many CorrectionBands come back.
     */
    public final CorrectionBuffer solveGains(Channel c, BaseConverter conv, float[] original)
    {
        ParametricBand[] bds = c.auxGroup.getBands2();

        Correction corr = new Correction(conv);

        // Returned objects
        CorrectionBuffer arr = new CorrectionBuffer(bds.length);
        // Two separate deep copies: fit becomes the working residual, while arr.fit starts as the
        // coefficients and collects every applied band response.
        arr.fit = coefficients.copy();
        CoefficientSet fit = coefficients.copy();

        // Removes capture gain
        for (int i = 0; i < fit.coefficients.length; i++)
        {
            fit.coefficients[i].gain -= original[i];
        }

        // Inits response
        float[] freqs = fit.toArray();
        float[] zj = new float[fit.coefficients.length];
        BandResponse input = new BandResponse(freqs);

        // Offsets all gains by the threshold
        fit.shiftAll(threshold);

        // Fit the bands one after another
        for (int st = 0; st < bds.length; st++)
        {
            CorrectionBand b = arr.bands[st];
            Coefficient cf = null;
            float nGain = 0;
            float maxG = 0;

            for (int i = 0; i < fit.coefficients.length; i++)
            {
                Coefficient coef = fit.coefficients[i];

                // Only coefficients with frequency from 40 to 15000 compete for the next band.
                if (coef.frequency < 40 || coef.frequency > 15000)
                {
                    continue;
                }

                float gain = coef.gain;
                float absGain = Math.abs(gain);

                // Strict comparison keeps the first of equal magnitudes; nGain keeps the sign.
                if (absGain > maxG)
                {
                    maxG = absGain;
                    cf = coef;
                    nGain = gain;
                }
            }

            // If there's one coef
            if (cf != null && maxG >= 1)
            {
                cf = new Coefficient(nGain, cf.frequency);
            }
            else
            {
                cf = null;
            }

            if (cf != null)
            {
                b.frequency = cf.frequency;
                // The band gain is the negated residual so its peak cancels it: a residual of +4
                // gives limit -4.
                b.limit = (-cf.gain);

                // Search the Q with the lowest squared error
                float minQ = 0f;
                float maxQ = 1f;
                float minErr = Float.MAX_VALUE;
                float bestQ = 0f;

                // s walks 0, 0.05, 0.1 and so on up to about 1 in float steps, and the converter
                // maps each position to a Q value.
                for (float s = minQ; s <= maxQ; s += 0.05f)
                {
                    float t = corr.converter.toValue(s);

                    // Obtain the response of the band
                    input.fillPeak(
                            b.frequency,
                            b.limit,
                            t, zj, 1.0);

                    // Squared error with this value
                    float rms = 0;

                    for (int i = 0; i < fit.coefficients.length; i++)
                    {
                        // Squares the residual left after adding this band's response at each
                        // coefficient.
                        float v2 = zj[i] + fit.coefficients[i].gain;
                        rms += Math.pow(v2, 2);
                    }

                    // On ties the lowest position wins; bestQ stores the converted Q, not the
                    // position s.
                    if (rms < minErr)
                    {
                        minErr = rms;
                        bestQ = t;
                    }
                }

                b.weight = bestQ;

                // Apply the chosen band
                input.fillPeak(
                        b.frequency,
                        b.limit,
                        b.weight, zj, 1);

                // Adjust sum
                for (int j = 0; j < fit.coefficients.length; j++)
                {
                    // Both sums get the same response, so arr.fit ends as the starting
                    // coefficients plus all applied bands.
                    fit.coefficients[j].gain += zj[j];
                    arr.fit.coefficients[j].gain += zj[j];
                }
            }
        }

        // Sort by increasing frequency
        Arrays.sort(arr.bands, (o1, o2) -> compareFrequency(o1, o2));

        return arr;
    }

    /**
     * The difference is truncated to int, so bands less than 1 apart compare equal: 100.9 against
     * 100.4 gives 0.
     */
    private static int compareFrequency(CorrectionBand o1, CorrectionBand o2)
    {
        return (int)(o1.frequency - o2.frequency);
    }

    /**
     * Sets the property to the snapped value corresponding to the raw value
     * @param offset the raw value
     * @param p the property to set
     */
    public final void applyValue(float offset, Property<Float> p)
    {
        // The offset is normalized, snapped, clamped to 0..1 and converted back to raw; this
        // fitter is passed as the change source.
        BaseConverter c = p.getConverter2();

        // Sets the snapped and clamped value
        float nn = c.toNormalized(offset);
        nn = BaseConverter.clamp01(c.snap(nn));
        p.setValue(c.toRaw(nn), this);
    }
}
