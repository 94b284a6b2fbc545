/*
 * LinearScale-based control from 0 to 6 in whole steps, printed as a bare integer, labelled "Time"
 * through the inherited field.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class TimeParam extends FormattedParam{
    public TimeParam() {
        super(0, 6, 1);
        label = "Time";
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),0,false);
    }
}
