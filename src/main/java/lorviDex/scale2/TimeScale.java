/*
 * Logarithmic time scale in whole milliseconds. The raw bounds come from msToIndex, and the step
 * is 1/(max - min).
 */
package lorviDex.scale2;

import lorviDex.util3.Formats;

public abstract class TimeScale extends LogScale {
    public TimeScale(int min, int max) {
        super(min, max, msToIndex(min), msToIndex(max));
        step = 1.0f / (max - min);
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " ms";
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 0, false);
    }

    public static int msToIndex(double ms) {
        // Rounds the log10 of the value times 1000, scaled by a fixed factor; 1 ms gives round(3 ×
        // 5958.3159) = 17875.
        return (int) Math.round(Math.log10(ms * 1000) * 5958.315905616128);
    }
}
