/*
 * A linear dB scale from 6 dB at position 0 to 55 dB at position 1, with no decimals. The 1/49
 * step is 1 dB, and position 0.5 gives 30.5 dB.
 */
package lorviDex.scale2;

public final class GainLinearScale extends DbScale {
    private static final float span = 49.0f;
    private static final float min = 6.0f;

    public GainLinearScale() {
        super(1.0f / span, 0);
    }

    @Override
    public final String getLabel() {
        return "Gain";
    }

    @Override
    public final float toNormalized(float value) {
        return (value - min) / 49.0f;
    }

    @Override
    public final float toValue(float position) {
        return (position * 49.0f) + min;
    }
}
