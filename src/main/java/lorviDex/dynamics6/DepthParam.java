/*
 * PlainParam-based depth from 3 to 60 in whole steps, printed as an integer; formatWithUnit is
 * left to the base.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class DepthParam extends PlainParam {

    DepthParam() {
        super(3, 60, 1);
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 0, false);
    }

    @Override
    public final String getLabel() {
        return "Depth";
    }

}
