/*
 * A linear dB scale from -15 dB to +15 dB with one decimal. The step of about 1/150 is 0.2 dB, and
 * position 0.5 reads 0 dB.
 */
package lorviDex.scale2;

public final class GainScale extends DbScale {
    private static final float span = 30.0f;
    private static final float threshold = 15.0f;

    public GainScale() {
        super(0.006666667f, 1);
    }

    @Override
    public final String getLabel() {
        return "Gain";
    }

    @Override
    public final float toNormalized(float value) {
        return (value + threshold) / span;
    }

    @Override
    public final float toValue(float position) {
        return (position * span) - threshold;
    }

}
