/*
 * LinearScale-based trim from -18 to 6 in 0.5 steps, printed with one decimal and " dB" under the
 * label "Trim".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class OutputTrimParam extends FormattedParam{
    public OutputTrimParam() {
        super(-18, 6, 0.5f);
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }
    @Override
    public final String getLabel() {
        return "Trim";
    }
}
