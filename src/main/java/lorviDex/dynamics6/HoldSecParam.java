/*
 * LogScale-based hold time from 0.1 to 10 with step argument 65, printed with one decimal and "
 * s", labelled "Hold".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 0.1-10 s
public final class HoldSecParam extends SuffixedParam {
    public HoldSecParam() {
        super(0.1f, 10.0f, 65.0f, "Hold");

    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " s";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }

}
