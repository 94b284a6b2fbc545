/*
 * LinearScale-based control from 0 to 10 in 0.1 steps, with a caller-given label, printed with one
 * decimal and no unit.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class LabeledZeroParam extends FormattedParam{
    public LabeledZeroParam(String label) {
        super(0,10,0.1f);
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
