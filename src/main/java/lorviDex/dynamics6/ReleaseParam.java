/*
 * Package-private LogScale-based release from 4 to 4000 with step argument 100, printed as an
 * integer plus " ms".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ReleaseParam extends SuffixedParam {
    ReleaseParam() {
        super(4, 4000, 100, "Release");
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " ms";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 0, false);
    }
}
