/*
 * Maps positions linearly onto an integer raw range, held apart from the display range that
 * UnitConverter keeps.
 */
package lorviDex.scale2;

import lorviDex.converter.UnitConverter;

public class LinearRange extends UnitConverter {
    private final int minInt;
    private final int spanInt;

    public LinearRange(float min, float max, float step, int decimals, String unit) {
        // When no raw bounds are given, each bound is shifted left by 4 and offset by 32768, so
        // -24 becomes 32384 and 24 becomes 33152.
        this(min, max, (((int) min) << 4) + 32768, (((int) max) << 4) + 32768, step, decimals, unit);
    }

    public LinearRange(float min, float max, int minInt, int maxInt, float step, int decimals, String unit) {
        super(min, max, step, decimals, unit);
        this.minInt = minInt;
        spanInt = maxInt - minInt;
    }

    @Override
    public float toPosition(float value) {
        return (value - minInt) / spanInt;
    }

    @Override
    public float toRaw(float value) {
        return value * spanInt + minInt;
    }
}
