/*
 * LinearScale-based control from -100 to 100 in whole steps, printed as a bare integer with no
 * unit, labelled "Harmonics".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class HarmonicsParam extends FormattedParam {
    public HarmonicsParam() {
        super(-100,100, 1f);
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),0,false);
    }
    @Override
    public final String getLabel() {
        return "Harmonics";
    }
}
