/*
 * Passes values through unchanged, shows zero as hard and any other value as soft, and prints the
 * bare number with no decimals.
 */
package lorviDex.scale2;

import lorviDex.util3.Formats;

final class KneeScale extends DefaultScale {
    KneeScale() {
    }

    @Override
    public final String formatNumber(float value) {
        return Formats.formatDecimal(value, 0, false);
    }

    @Override
    public final String getLabel() {
        return "Knee";
    }

    @Override
    public final float toNormalized(float value) {
        return value;
    }

    @Override
    public final float toValue(float position) {
        return position;
    }

    @Override
    public final float getStep() {
        // getStep reports a fixed 2.5 rather than a value from the constructor.
        return 2.5f;
    }

    @Override
    public final String formatWithUnit(float value) {
        if (value != 0)
            return "soft";
        else
            return "hard";
    }
}
