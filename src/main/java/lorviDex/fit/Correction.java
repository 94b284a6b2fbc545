/*
 * Correction only carries the converter that maps normalized Q positions to Q values.
 * CorrectionBuffer pairs a fitted CoefficientSet with one CorrectionBand per band.
 */
package lorviDex.fit;

import lorviDex.converter.BaseConverter;

public final class Correction
{
    public static final class CorrectionBand
    {
        public float frequency;
        public float limit;
        public float weight;

        /**
         * A band keeps these defaults (frequency 30, limit 0, weight 1) until a fit overwrites it.
         */
        public CorrectionBand()
        {
            frequency = 30;
            limit = 0;
            weight = 1;
        }
    }

    public static final class CorrectionBuffer
    {
        public CoefficientSet fit;
        public CorrectionBand[] bands;

        public CorrectionBuffer(int c)
        {
            bands = new CorrectionBand[c];

            for (int i = 0; i < c; i++)
            {
                bands[i] = new CorrectionBand();
            }
        }
    }

    final BaseConverter converter;

    public Correction(BaseConverter conv)
    {
        converter = conv;
    }
}
