/*
 * LinearScale-based target level from -48 to 0 in 0.5 steps, printed with one decimal and " dB"
 * under the label "Target".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class TargetParam extends FormattedParam {
    public TargetParam() {
        super(-48, 0, 0.5f);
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
        return "Target";
    }
}
