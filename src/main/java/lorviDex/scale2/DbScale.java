/*
 * Converts raw fixed-point values to dB positions and back through FixedPoint and the subclass
 * curve given by toNormalized and toValue. -90 dB stands for raw 0 in both directions.
 */
package lorviDex.scale2;

import lorviDex.buffer2.FixedPoint;
import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

/**
 * Base for scales expressed in dB.
 */
public abstract class DbScale extends BaseConverter {
    private final int decimals;

    public DbScale(float step, int decimals) {
        super(step);
        this.decimals = decimals;
    }

    @Override
    public final float toPosition(float raw) {
        // Raw 0 is read as -90 dB instead of going through FixedPoint.
        if (raw == 0)
            return toNormalized(-90);
        return toNormalized(FixedPoint.fromFixed((int) raw));
    }

    @Override
    public final float toRaw(float position) {
        float actual = toValue(position);
        // Only an exact -90 returns raw 0; every other value goes through FixedPoint.toFixed.
        if (actual == -90)
            return 0;
        return FixedPoint.toFixed(actual);
    }

    @Override
    public String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }

    @Override
    public String formatNumber(float position) {
        float value = toValue(position);
        return Formats.formatDecimal(value, decimals, true);
    }
}
