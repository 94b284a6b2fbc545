/*
 * LogScale-based hold time from 10 to 4000 with step argument 130, printed as an integer plus "
 * ms" under the label "Hold".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 10-4000 ms
public final class HoldMsParam extends SuffixedParam {
    public HoldMsParam() {
        super(10.0f, 4000.0f, 200.0f * 0.65f, "Hold");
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
