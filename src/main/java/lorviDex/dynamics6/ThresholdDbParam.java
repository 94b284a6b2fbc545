/*
 * LinearScale-based threshold from -36 to 12 in 0.5 steps, printed with one decimal and " dB"
 * under the label "Thr".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdDbParam extends FormattedParam{
    public ThresholdDbParam() {
        super(-36, 12, 0.5f);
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
        return "Thr";
    }
}
