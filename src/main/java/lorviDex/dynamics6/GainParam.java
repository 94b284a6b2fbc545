/*
 * Package-private LinearScale-based gain from -2.5 to 45 in 2.5 steps, printed with one decimal
 * and " dB" under the label "Gain".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class GainParam extends FormattedParam {
    GainParam() {
        super(-2.5f, 45, 2.5f);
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
