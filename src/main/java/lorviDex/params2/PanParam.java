/*
 * Pan parameter on a linear scale built from -30, 30 and 1, whose default position 0.5 is the
 * midpoint of the position range.
 */
package lorviDex.params2;

import lorviDex.converter.LinearScale;
import lorviDex.util3.Formats;

final class PanParam extends LinearScale {
    public PanParam() {
        super(-30, 30, 1);
    }

    @Override
    public final float toPosition(float eqParam) {
        return toNormalized(eqParam);
    }

    @Override
    public final float toRaw(float raw) {
        // Despite its name, the argument is a position, which toValue maps to the scale value.
        return toValue(raw);
    }

    @Override
    public final String formatWithUnit(float value) {
        // The unit form is just the number, so pan shows no unit suffix.
        return formatNumber(value);
    }

    @Override
    public final String formatNumber(float position) {
        // Shown with zero decimals.
        return Formats.formatDecimal(toValue(position), 0, true);
    }

    @Override
    public final String getLabel() {
        return "Pan";
    }

    @Override
    public final float getDefaultPosition() {
        return 0.5f;
    }
}
