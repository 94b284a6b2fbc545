/*
 * Linear converter over a fixed minimum and range.
 */
package lorviDex.converter;

public abstract class LinearScale extends LabelledConverter {

    protected final float minimum, range;

    public LinearScale(float minimum, float maximum, float maximumStep) {
        super(0f);
        this.minimum = minimum;
        this.range = maximum - minimum;
        // The step is maximumStep as a fraction of the range: minimum 0, maximum 10 and
        // maximumStep 0.5 give range 10 and step 0.05.
        this.step = 1 / (range / maximumStep);
    }

    @Override
    public float toNormalized(float value) {
        // Not clamped, unlike toValue, so out-of-range values give results below 0 or above 1.
        return (value - minimum) / range;
    }

    @Override
    public float toValue(float normalized) {
        return clamp01(normalized) * range + minimum;
    }
}
