/*
 * LinearScale-based control from -1 to 1 in 0.05 steps, printed with two decimals, no unit, under
 * the label "Color".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ColorParam extends FormattedParam{
    public ColorParam() {
        super(-1, 1, 0.05f);
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),2,false);
    }
    @Override
    public final String getLabel() {
        return "Color";
    }
}
