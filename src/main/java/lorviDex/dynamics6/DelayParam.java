/*
 * Delay parameter whose toRaw and toPosition work on the unscaled range, while toValue and
 * toNormalized add the 0.343 scaling between that range and the displayed value.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public class DelayParam extends FormattedParam{

    public DelayParam() {
        super(0, 8, 0.00125f);
    }

    /**
     * The byte is never read; it only gives this constructor its own signature, selecting 0 to 100
     * in 0.001 steps.
     */
    protected DelayParam(byte ignored) {
        super(0, 100, 0.001f);
    }

    @Override
    public final float toRaw(float position) {
        return clamp01(position) * range + minimum;
    }
    @Override
    public final float toPosition(float value) {
        return (value - minimum) / range;
    }
    // the linear range holds the displayed value scaled by 0.343
    @Override
    public final float toNormalized(float value) {
        return toPosition(value * 0.343f);
    }
    @Override
    public final float toValue(float position) {
        // Dividing by 0.343 undoes the multiplication in toNormalized; for example, raw 3.43
        // displays as 10 ms.
        return toRaw(position) / 0.343f;
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " ms";
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 2, false);
    }

    @Override
    public final String getLabel() {
        return "Delay";
    }

}
