/*
 * LinearScale-based threshold from -40 to 20 in 0.5 steps, printed with one decimal plus " dB",
 * labelled "Thr", starting at 1 rather than 0.5.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdDbRangeParam extends FormattedParam{

    public ThresholdDbRangeParam() {
        super(-40, 20, 0.5f);
        value = 1.f;
        label = "Thr";
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position)+ " dB";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }
}
