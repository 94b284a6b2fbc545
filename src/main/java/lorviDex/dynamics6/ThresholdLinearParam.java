/*
 * LogScale-based threshold with step argument 65, printed with two decimals and no unit, labelled
 * "Thr"; after construction the start moves from 0.5 to 1.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 0.01-5
public final class ThresholdLinearParam extends SuffixedParam {
    public ThresholdLinearParam() {
        super(0.01f, 5.f, 65.0f, "Thr");
        value = 1.f;
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),2,false);
    }

}
