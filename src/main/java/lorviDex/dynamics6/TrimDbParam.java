/*
 * Package-private LinearScale-based trim from -18 to 18 in 0.1 steps, printed with one decimal
 * plus " dB", labelled "Trim".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class TrimDbParam extends FormattedParam{

    TrimDbParam() {
        super(-18, 18, 0.1f);
        // Restates the 0.5 start the base constructor already sets.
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
        return "Trim";
    }
}
