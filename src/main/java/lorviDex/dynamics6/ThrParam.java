/*
 * LinearScale-based threshold in 0.5 steps, printed with one decimal and " dB", labelled "Thr",
 * starting at 1 instead of the 0.5 default.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// -48 to 0 dB
public final class ThrParam extends FormattedParam{

    public ThrParam() {
        super(-48, 0, 0.5f);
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
