/*
 * Chooses a weighting curve by type code and adds its dB value at each coefficient's frequency to
 * that coefficient's gain.
 */
package lorviDex.weighting;

import lorviDex.fit.CoefficientSet;

public abstract class Weighting {
    
    public static Weighting create(int type) {
        // Type 1 selects A-weighting, and any other code falls back to flat.
        if (type == 1) {
            return new AWeighting();
        }
        return new FlatWeighting();
    }
    
    protected abstract double weightAt(float freq);
    
    public void applyTo(CoefficientSet coefficients) {
        for (CoefficientSet.Coefficient coefficient : coefficients.coefficients) {
            coefficient.gain += weightAt(coefficient.frequency);
        }
    }
}
