package lorviDex.scale2;

/**
 * dB value spread linearly from min to max; raw values are fixed point dB as in DbScale.
 */
abstract class LinearDbScale extends DbScale {
    private final float min;
    private final float span;
    private final String label;

    LinearDbScale(String label, float min, float max, float stepDb) {
        super(stepDb / (max - min), 1);
        this.label = label;
        this.min = min;
        this.span = max - min;
    }

    @Override
    public final String getLabel() {
        return label;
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
