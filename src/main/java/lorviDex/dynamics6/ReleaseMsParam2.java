/*
 * Same 100 to 4000 LogScale release with step argument 65 as ReleaseMsParam, but printed as an
 * integer with " ms".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 100-4000 ms
public final class ReleaseMsParam2 extends SuffixedParam {
    public ReleaseMsParam2() {
        super(100.0f, 4000.0f, 65.0f, "Release");
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " ms";
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),0,false);
    }

}
