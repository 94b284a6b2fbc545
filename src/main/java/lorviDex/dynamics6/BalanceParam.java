/*
 * Package-private LinearScale-based balance from -6 to 6 in 0.1 steps, printed with one decimal
 * and no unit text.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class BalanceParam extends FormattedParam{
    BalanceParam() {
        super(-6, 6, 0.1f);
        // Restates the 0.5 start the base constructor already gives.
        value = 0.5f;
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }
    @Override
    public final String getLabel() {
        return "Balance";
    }
}
