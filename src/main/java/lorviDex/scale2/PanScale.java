/*
 * Pan runs from -37 at position 0 to +37 at position 1 and prints whole numbers with no unit. Raw
 * values are the position times 74, from 0 to 74.
 */
package lorviDex.scale2;

import lorviDex.util3.Formats;

public final class PanScale extends DefaultScale {
    private static final float comparatorRange = 37.0f;
    private static final float span = 74.0f;

    public PanScale() {
        super(1.0f / 74.0f);
    }

    @Override
    public final String formatWithUnit(float position) {
        // Position 0.5 gives 37 - 37 = 0, the center.
        float value = (position * span) + -comparatorRange;
        return Formats.formatDecimal(value, 0, true);
    }

    @Override
    public final String formatNumber(float position) {
        float value = (position * span) + -comparatorRange;
        return Formats.formatDecimal(value, 0, true);
    }

    @Override
    public final float toRaw(float position) {
        return position * span;
    }

    @Override
    public final String getLabel() {
        return "Pan";
    }

    @Override
    public final float toPosition(float raw) {
        // Raw 37 gives position 0.5, so raw and display differ by the fixed 37 offset.
        return raw / span;
    }

    @Override
    public final float toNormalized(float value) {
        return (value - -comparatorRange) / span;
    }

    @Override
    public final float toValue(float position) {
        return (position * span) + -comparatorRange;
    }

    @Override
    public final float getStep() {
        // getStep reports 1.8 rather than the 1/74 passed to the constructor.
        return 1.8f;
    }
}
