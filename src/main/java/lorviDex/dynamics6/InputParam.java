/*
 * LinearScale-based input level from -20 to 0 in 0.5 steps, printed with one decimal plus " dB";
 * the label is written to the inherited field.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class InputParam extends FormattedParam{
    public InputParam() {
        super(-20, 0, 0.5f);
        label = "Input";
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }
}
