/*
 * LinearScale-based control from 0 to 100 in whole steps, with a caller-given label, printed as an
 * integer with no unit text.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class LabeledTimeParam extends FormattedParam{
    public LabeledTimeParam(String label) {
        super(0,100,1f);
        this.label = label;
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
