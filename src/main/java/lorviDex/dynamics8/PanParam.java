/*
 * Converts a pan value between the normalized 0..1 range and -100..100 and formats it with no
 * unit; for example, normalized 0.75 gives 0.75*200-100 = 50, and toNormalized(50) gives 150/200 =
 * 0.75 again.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.signal.MathUtils;
import lorviDex.util3.Formats;

public final class PanParam extends BaseConverter {
    public PanParam() {
        super(0.01f);
    }

    @Override
    public final String formatWithUnit(final float value) {
        return formatNumber(value);
    }

    @Override
    public final String formatNumber(final float value) {
        // Rounds to steps of 2, the same size as 0.01 (the constructor argument) of the 200-unit
        // span.
        return Formats.formatDecimal(MathUtils.roundToStep(value * 200f - 100f, 2f), 0, false);
    }

    @Override
    public final String getLabel() {
        return "Pan";
    }

    @Override
    public final float toPosition(final float normalized) {
        return normalized;
    }

    @Override
    public final float toNormalized(final float position) {
        return (position + 100f) / 200f;
    }

    @Override
    public final float toValue(final float normalized) {
        return normalized * 200f - 100f;
    }
}
