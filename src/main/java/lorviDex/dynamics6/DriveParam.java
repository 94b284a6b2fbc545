/*
 * LinearScale-based drive from 10 to 100 in steps of 1, printed as a whole number followed by "
 * %", labelled "Drive".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class DriveParam extends FormattedParam {
    public DriveParam() {
        super(10, 100, 1f);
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
        return "Drive";
    }
}
