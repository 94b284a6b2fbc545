/*
 * Computes the standard A-weighting gain in dB for a frequency, for Weighting.applyTo to add to
 * coefficient gains. The +2.0 dB offset brings the curve close to 0 dB at 1 kHz.
 */
package lorviDex.weighting;

/**
 * A-weighting curve, returned in dB.
 */
public final class AWeighting extends Weighting {
    @Override
    protected final double weightAt(float freq) {
        double offset = 2.0;
        double n1 = (double) freq;
        double n2 = 12200.0;
        double sq = Math.pow(n1, 2.0);
        
        double n3 = 20.6;
        double n4 = 107.7;
        double n5 = 737.9;
        
        // At 0 Hz the numerator is 0, so the result is negative infinity.
        return (20.0 * Math.log10((Math.pow(n2, 2.0) * Math.pow(n1, 4.0)) /
                ((sq + Math.pow(n3, 2.0)) * (sq + Math.pow(n2, 2.0)) * Math.sqrt(sq + Math.pow(n4, 2.0)) * Math.sqrt(sq + Math.pow(n5, 2.0)))) + offset);
    }
}
