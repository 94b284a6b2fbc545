/*
 * LinearScale-based threshold from -30 to 18 in 0.5 steps, printed with one decimal plus " dB",
 * labelled "Thr", starting at 1 rather than 0.5.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThrParam2 extends FormattedParam{

    public ThrParam2() {
        super(-30, 18, 0.5f);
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
