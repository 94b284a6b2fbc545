/*
 * A linear trim from -24 dB to +24 dB shown as whole numbers, with a 1/48 step of 1 dB; span and
 * min are public constants.
 */
package lorviDex.scale2;

final class TrimScale extends DbScale {
    public static final float span = 48.0f;
    public static final float min = -24.0f;

    public TrimScale() {
        super(1.0f / span, 0);
    }

    @Override
    public final String getLabel() {
        return "Trim";
    }

    @Override
    public final float toNormalized(float value) {
        return (value - min) / span;
    }

    @Override
    public final float toValue(float position) {
        return (position * span) + min;
    }
}
