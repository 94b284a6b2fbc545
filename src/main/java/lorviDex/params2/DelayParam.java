/*
 * Delay parameter on a logarithmic scale built from 0, 100 and 400. The raw value is the scale
 * value times 1000, and toPosition multiplies by 0.001 before normalising.
 */
package lorviDex.params2;

import lorviDex.converter.LogScale;
import lorviDex.util3.Formats;

final class DelayParam extends LogScale {
    public DelayParam() {
        super(0, 100, 400);
    }

    @Override
    public final float toRaw(float position) {
        // For example, a scale value of 0.25 gives raw 250.
        return toValue(position) * 1000F;
    }

    @Override
    public final float toPosition(float raw) {
        return toNormalized(raw * 0.001F);
    }

    @Override
    public final String formatWithUnit(float position) {
        return Formats.formatDuration(toValue(position));
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }

    @Override
    public final String getLabel() {
        return "Delay";
    }
}
