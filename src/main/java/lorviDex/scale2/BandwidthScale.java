package lorviDex.scale2;

import lorviDex.buffer2.FixedPoint;
import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

/**
 * Band width in octaves, from 1/3 to 2; raw values are the octaves in fixed point.
 */
public final class BandwidthScale extends BaseConverter {
    private static final float min = 1.0f / 3.0f;
    private static final float span = 2.0f - min;

    public BandwidthScale() {
        super(0.01f);
    }

    @Override
    public final String getLabel() {
        return "Width";
    }

    @Override
    public final float toPosition(float raw) {
        return toNormalized(FixedPoint.fromFixed((int) raw));
    }

    @Override
    public final float toRaw(float position) {
        return FixedPoint.toFixed(toValue(position));
    }

    @Override
    public final float toNormalized(float value) {
        return (value - min) / span;
    }

    @Override
    public final float toValue(float position) {
        return (position * span) + min;
    }

    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 2, false);
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " oct";
    }
}
