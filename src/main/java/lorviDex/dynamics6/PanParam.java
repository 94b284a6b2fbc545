/*
 * Package-private LinearScale-based pan from -100 to 100 in whole steps, printed as a bare
 * integer.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class PanParam extends FormattedParam{

    PanParam() {
        super(-100, 100, 1);
        // Restates the 0.5 start the base constructor already sets.
        value = 0.5f;
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position);
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),0,false);
    }
    @Override
    public final String getLabel() {
        return "Pan";
    }

}
