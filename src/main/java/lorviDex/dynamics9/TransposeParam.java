/*
 * Maps position linearly onto -12 to 12 with a step of 0.5/24; position 0.5 gives 0, and raw 640
 * gives 10, which is position 22/24.
 */
package lorviDex.dynamics9;

public final class TransposeParam  // linear gain with a +/- 12 dB range
        extends GainParam {

    private static final float HALF_STEP = 0.5F;

    public TransposeParam() {
        super(HALF_STEP / 24F);
    }

    @Override
    public final float toNormalized(float value) {
        return (value + 12F) / 24F;
    }

    @Override
    public final float toValue(float position) {
        return position * 24F - 12F;
    }
}
