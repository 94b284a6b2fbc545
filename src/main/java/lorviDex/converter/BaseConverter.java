package lorviDex.converter;

public abstract class BaseConverter implements Converter {

    public float step;

    public BaseConverter(float step) {
        this.step = step;
    }

    public float clampPosition(float value) {
        return clamp01(value);
    }

    /**
     * A step of zero yields NaN.
     */
    @Override
    public float snap(float value) {
        return Math.round(value / step) * step;
    }

    /**
     * Ceils the given float to the nearest half (0.5).
     *
     * @param value The float to ceil.
     * @return The ceiled float.
     */
    public static float ceilHalf(float value) {
        // Example: 1.2 becomes 1.5 and -1.2 becomes -1.0.
        double doubled = Math.ceil(value * 2);
        return (float) (doubled / 2);
    }

    /**
     * Clamps a float value between 0.0f and 1.0f.
     *
     * @param value the value to clamp.
     * @return the clamped value.
     */
    public static float clamp01(float value) {
        return Math.min(1.0F, Math.max(0.0F, value));
    }

    @Override
    public float toRaw(float value) {
        return value;
    }

    @Override
    public float getDefaultPosition() {
        return 0.5f;
    }

    @Override
    public float toPosition(float value) {
        return value;
    }
}
