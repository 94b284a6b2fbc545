/*
 * Logarithmic converter between a minimum and maximum, with the step taken as the inverse of
 * normalizationRange.
 */
package lorviDex.converter;

public abstract class LogScale extends LabelledConverter {

    private final float logMin, logRange;

    public LogScale(float minimum, float maximum, float normalizationRange) {
        super(1 / normalizationRange);
        // A minimum of 0 has no logarithm, so logMin falls back to 0 and toValue(0) gives 10^0 = 1
        // rather than 0.
        this.logMin = minimum == 0 ? 0 : (float) Math.log10(minimum);
        this.logRange = (float) (Math.log10(maximum) - logMin);
    }

    @Override
    public final float toNormalized(float value) {
        // Example: minimum 20 and maximum 20000 give logMin ≈ 1.301 and logRange 3, so 200
        // normalizes to (2.301 - 1.301) / 3 ≈ 0.333.
        double log = Math.log10(value);
        return (float) ((log - logMin) / logRange);
    }

    @Override
    public final  float toValue(float normalized) {
        return (float) Math.pow(10, normalized * logRange + logMin);
    }
}
