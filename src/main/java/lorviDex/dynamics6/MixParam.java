/*
 * Package-private LinearScale-based mix from 0 to 125 in whole steps, printed as an integer with "
 * %".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class MixParam extends FormattedParam{
    MixParam() {
        super(0, 125, 1);
        // 100 is not the midpoint of 0 to 125, so the start is converted through toNormalized
        // instead of using 0.5.
        value = toNormalized(100);
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " %";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 0, false);
    }
    @Override
    public final String getLabel() {
        return "Mix";
    }
}
