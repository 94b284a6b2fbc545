package lorviDex.scale2;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;

/**
 * Meter marks at 0, -6, -12, -18, -24, -30, -40 and -50 dB; no labels or segments.
 */
final class PrimaryScale extends ScaleInfo {
    private static final float[] marks = new float[] { 0, -6, -12, -18, -24, -30, -40, -50 };

    @Override
    public String[] getLabels() {
        return null;
    }

    @Override
    public float[] getValues() {
        return marks;
    }

    @Override
    public PiecewiseConverter.Segment getPrimarySegments() {
        return null;
    }

    @Override
    public PiecewiseConverter.Segment getSecondarySegments() {
        return null;
    }

    @Override
    public PiecewiseConverter.Segment getTertiarySegments() {
        return null;
    }
}
