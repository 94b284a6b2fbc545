/*
 * LinearScale-based parameter from -15 to 15 in 0.5 steps, printed with one decimal and " dB"
 * under the label "Attack".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class AttackDbParam extends FormattedParam {

    public AttackDbParam() {
        super(-15, 15, 0.5f);
        // Restates the 0.5 start that the three-argument base constructor already sets.
        value = 0.5f;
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
        return "Attack";
    }
}
