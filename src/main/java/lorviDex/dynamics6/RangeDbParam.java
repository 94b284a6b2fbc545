/*
 * LinearScale-based range from 0 to 40 in 0.5 steps, printed with one decimal and " dB" under the
 * label "Range".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class RangeDbParam extends FormattedParam {
    public RangeDbParam() {
        super(0, 40, 0.5f);
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }

    @Override
    public final String getLabel() {
        return "Range";
    }
}
