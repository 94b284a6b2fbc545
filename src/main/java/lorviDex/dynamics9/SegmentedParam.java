package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.util3.Formats;

/**
 * Time in milliseconds over stepped segments; the raw value is the time itself.
 */
public abstract class SegmentedParam extends PiecewiseConverter {

    public SegmentedParam(Segment[] segments) {
        super(segments);
    }

    @Override
    public float toPosition(float value) {
        return toNormalized(value);
    }

    @Override
    public float toRaw(float position) {
        return toValue(position);
    }

    @Override
    public String formatWithUnit(float position) {
        return Formats.formatDuration(toValue(position));
    }

    @Override
    public String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }
}
