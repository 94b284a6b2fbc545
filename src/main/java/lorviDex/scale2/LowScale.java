package lorviDex.scale2;

import lorviDex.converter.UnitConverter;
import lorviDex.util3.Formats;

/**
 * Delay in milliseconds, stored raw as sample counts at 48 per ms; the raw maximum of 32764 is
 * about 682.58 ms.
 */
class LowScale extends UnitConverter {
    LowScale() {
        super(0f, 32764f, 1, 0, " ms");
    }

    @Override
    public final float toPosition(float value) {
        return super.toNormalized(value);
    }

    @Override
    public final float toRaw(float p) {
        return super.toValue(p);
    }

    @Override
    public final float toNormalized(float value) {
        return super.toNormalized(Math.round(value * 48));
    }

    @Override
    public final float toValue(float value) {
        return super.toValue(value) / 48;
    }

    @Override
    public final String formatNumber(float value) {
        return Formats.formatDecimal(toValue(value), 2, false);
    }

    @Override
    public final String getLabel() {
        return "Delay";
    }
}
