/*
 * A linear dB scale from -72 dB to +18 dB with one decimal. The 1/900 step is 0.1 dB, and position
 * 0.8 gives 72 - 72 = 0 dB.
 */
package lorviDex.scale2;

public final class LevelScale extends DbScale {
    private static final float span = 90.0f;
    private static final float min = -72.0f;

    public LevelScale() {
        super(0.0011111111f, 1);
    }

    @Override
    public final String getLabel() {
        return "Level";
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
