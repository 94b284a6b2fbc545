/*
 * LinearScale-based attack time from 0 to 120 in whole steps, printed as an integer with " ms";
 * the constructor is package-private, so only this package creates it.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class AttackParam extends FormattedParam {
    AttackParam() {
        super(0, 120, 1);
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
        return "Attack";
    }
}
