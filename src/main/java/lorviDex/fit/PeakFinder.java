/*
 * Finds the strongest residual coefficient that is not excluded. Each array index is mapped
 * through indexMap before the excluded set is checked. Callers therefore fill indexMap for every
 * in-range index before pickPeak and add mapped indices to excluded to skip them on later calls.
 */
package lorviDex.fit;

import lorviDex.fit.CoefficientSet.Coefficient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PeakFinder
{
    public static final class PeakFit
    {
        public float[] values;
        public CoefficientSet fit;
    }

    public static final class Peak
    {
        public final float amplitude;
        public final int index;


        public Peak(int ind, float amp)
        {
            amplitude = amp;
            index = ind;
        }
    }

    public final Set<Integer> excluded;
    public final Map<Integer, Integer> indexMap;

    public PeakFinder()
    {
        excluded = new HashSet<>();
        indexMap = new HashMap<>();
    }


    public final Peak pickPeak(CoefficientSet fit)
    {
        Peak p;
        Coefficient cf = null;
        int maxInd = 0;
        float nGain = 0;
        float maxG = 0;

        for (int i = 0; i < fit.coefficients.length; i++)
        {
            Coefficient coef = fit.coefficients[i];

            if (coef.frequency < 40 || coef.frequency > 15000)
            {
                continue;
            }

            float gain = coef.gain;
            float absGain = Math.abs(gain);

            // Skip excluded entries
            int mInd = indexMap.get(i);

            if (!excluded.contains(mInd)
                    && (absGain > maxG))
            {
                maxInd = i;
                maxG = absGain;
                cf = coef;
                nGain = gain;
            }
        }

        // If there's one coef
        // Esto puede ser ahora null si están todos borrados
        if (cf != null && maxG >= 1)
        {
            p = new Peak(maxInd, nGain);
        }
        else
        {
            p = null;
        }
        return p;
    }
}
