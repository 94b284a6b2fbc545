/*
 * LogScale-based release from 100 to 4000 with step argument 65, printed with one decimal and "
 * ms", labelled "Release".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 100-4000 ms
public final class ReleaseMsParam extends SuffixedParam {
    public ReleaseMsParam() {
        super(100.0f, 4000.0f, 65.0f, "Release");
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " ms";
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }

}
