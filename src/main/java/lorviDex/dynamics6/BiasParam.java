/*
 * LinearScale-based control from 0 to 1 in 0.01 steps, printed with two decimals and no unit; the
 * label is written to the inherited field, not returned by a getLabel override.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class BiasParam extends FormattedParam{
    public BiasParam() {
        super(0, 1, 0.01f);
        label = "Bias";
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 2, false);
    }
}
