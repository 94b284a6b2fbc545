package lorviDex.fit;

import lorviDex.weighting.Weighting;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PeakFinderTest {

    private static CoefficientSet set(float[] freqs, float[] gains) {
        CoefficientSet set = new CoefficientSet();
        set.coefficients = new CoefficientSet.Coefficient[freqs.length];
        for (int i = 0; i < freqs.length; i++) {
            set.coefficients[i] = new CoefficientSet.Coefficient(gains[i], freqs[i]);
        }
        return set;
    }

    private static PeakFinder finder(int count) {
        PeakFinder finder = new PeakFinder();
        for (int i = 0; i < count; i++) {
            finder.indexMap.put(i, i);
        }
        return finder;
    }

    @Test
    public void picksTheLargestDeviationInsideTheBandWithItsSign() {
        CoefficientSet fit = set(new float[]{30f, 200f, 2000f, 16000f}, new float[]{-20f, 3f, -5f, 20f});
        PeakFinder.Peak peak = finder(4).pickPeak(fit);
        assertEquals(2, peak.index);
        assertEquals(-5f, peak.amplitude, 0f);
    }

    @Test
    public void skipsExcludedPeaksAndIgnoresDeviationsBelowOneDb() {
        CoefficientSet fit = set(new float[]{200f, 2000f}, new float[]{3f, -5f});
        PeakFinder finder = finder(2);
        finder.excluded.add(1);
        assertEquals(0, finder.pickPeak(fit).index);
        assertNull(finder(2).pickPeak(set(new float[]{200f, 2000f}, new float[]{0.5f, -0.9f})));
    }

    @Test
    public void aWeightingIsNeutralAtOneKilohertzAndCutsLows() {
        CoefficientSet fit = set(new float[]{100f, 1000f}, new float[]{0f, 0f});
        Weighting.create(1).applyTo(fit);
        assertEquals(-19.1f, fit.coefficients[0].gain, 0.2f);
        assertEquals(0f, fit.coefficients[1].gain, 0.1f);
        Weighting.create(0).applyTo(fit);
        assertEquals(0f, fit.coefficients[1].gain, 0.1f);
    }
}
