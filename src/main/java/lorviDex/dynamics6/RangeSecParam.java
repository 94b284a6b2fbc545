/*
 * LinearScale-based range from 1 to 15 in 0.5 steps, printed with one decimal and " s" under the
 * label "Range".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class RangeSecParam extends FormattedParam {
    public RangeSecParam() {
        super(1, 15, 0.5f);
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " s";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }
    @Override
    public final String getLabel() {
        return "Range";
    }
}
