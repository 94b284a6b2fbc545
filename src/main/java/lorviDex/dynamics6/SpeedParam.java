/*
 * LinearScale-based speed from 1 to 50 in whole steps, printed with one decimal and " dB" under
 * the label "Speed".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class SpeedParam extends FormattedParam {
    public SpeedParam() {
        super(1, 50, 1);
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
        return "Speed";
    }
}
