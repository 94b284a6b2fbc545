/*
 * LinearScale-based threshold from -54 to -18 in 0.5 steps, printed with one decimal and " dB"
 * under the label "Threshold".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdRangeParam extends FormattedParam {
    public ThresholdRangeParam() {
        super(-54, -18, 0.5f);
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
        return "Threshold";
    }
}
