/*
 * Package-private LinearScale-based hold time from 1 to 200 in whole steps, printed as an integer
 * with " ms", labelled "Hold".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class HoldParam extends FormattedParam {
    HoldParam() {
        super(1, 200, 1);
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " ms";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 0, false);
    }
    @Override
    public final String getLabel() {
        return "Hold";
    }
}
