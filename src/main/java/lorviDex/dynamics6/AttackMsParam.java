/*
 * LogScale-based attack time from 1 to 50 with step argument 65, printed with one decimal plus "
 * ms"; the SuffixedParam constructor stores the label.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 1-50 ms
public final class AttackMsParam extends SuffixedParam{

    public AttackMsParam() {
        super(1.0f, 50.f, 65.f, "Attack");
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
