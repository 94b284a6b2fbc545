/*
 * LinearScale-based threshold from 0 to 10 in 0.5 steps, printed with one decimal plus " dB",
 * labelled "Thr", starting at 1 rather than 0.5.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdParam extends FormattedParam{
    public ThresholdParam() {
        super(0, 10, 0.5f);
        value = 1.f;
        label = "Thr";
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
