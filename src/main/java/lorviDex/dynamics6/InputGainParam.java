/*
 * LinearScale-based gain from -18 to 9 in 0.5 steps, printed with one decimal and " dB" under the
 * label "Gain".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class InputGainParam extends FormattedParam {

    public InputGainParam() {
        super(-18, 9, 0.5f);
        // 0 dB is not the midpoint of -18 to 9, so the start goes through toNormalized instead of
        // using 0.5.
        value = toNormalized(0);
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
