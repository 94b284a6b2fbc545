/*
 * LinearScale-based gain from -15 to 15 in 0.1 steps, printed with one decimal and " dB" under the
 * label "Gain".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class MakeupGainParam extends FormattedParam{

    public MakeupGainParam() {
        super(-15, 15, 0.1f);
        // Restates the 0.5 start the base constructor sets.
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
        return "Gain";
    }
}
