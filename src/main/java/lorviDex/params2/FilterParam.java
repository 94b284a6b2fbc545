/*
 * Frequency parameter whose raw form is an integer-rounded doubling of the frequency. It defaults
 * to 20 to 20000, and subclasses pass narrower ranges.
 */
package lorviDex.params2;

import lorviDex.dynamics9.FrequencyParam;

class FilterParam extends FrequencyParam {
    public FilterParam() {
        this(20, 20000);
    }

    public FilterParam(float minFreq, float maxFreq) {
        super(0.01F, minFreq, maxFreq);
    }

    // raw values are twice the frequency value, rounded
    @Override
    public final float toPosition(float raw) {
        return toNormalized(Math.round(raw / 2f));
    }

    @Override
    public final float toRaw(float eqParam) {
        // For example, 440.3 gives raw 881. toPosition then rounds 881/2 = 440.5 up to 441 before
        // normalising.
        return Math.round(toValue(eqParam) * 2f);
    }

}
