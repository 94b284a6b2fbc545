/*
 * LinearScale-based control from 1 to 7 in 0.1 steps, with a caller-given label, printed with one
 * decimal and no unit.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class LabeledParam extends FormattedParam{
    public LabeledParam(String label) {
        super(1,7,0.1f);
        this.label = label;
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }
}
