/*
 * Weighs every frequency at 0 dB, and applyTo is overridden to leave the coefficients unchanged.
 */
package lorviDex.weighting;

import lorviDex.fit.CoefficientSet;

public final class FlatWeighting extends Weighting {
    
    @Override
    protected final double weightAt(float freq) {
        return 0.;
    }
    
    @Override
    public final void applyTo(CoefficientSet coefficients) {
    }
}
