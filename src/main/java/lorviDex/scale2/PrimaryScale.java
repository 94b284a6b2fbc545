package lorviDex.scale2;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;

/**
 * Meter from -50 to 0 dB, marked at 0, -6, -12, -18, -24, -30, -40 and -50 dB; its ticks in three
 * segments: 0 dB on top, -6 to -24 dB in steps of 6, -30 to -50 dB in steps of 10. No labels.
 */
final class PrimaryScale extends ScaleInfo {
    private static final float[] marks = new float[] { 0, -6, -12, -18, -24, -30, -40, -50 };
    private static final PiecewiseConverter.Segment top = new PiecewiseConverter.Segment(-0.5f, 0, 0.5f);
    private static final PiecewiseConverter.Segment mid = new PiecewiseConverter.Segment(-24, -6, 6);
    private static final PiecewiseConverter.Segment low = new PiecewiseConverter.Segment(-50, -30, 10);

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
        return top;
    }

    @Override
    public PiecewiseConverter.Segment getSecondarySegments() {
        return mid;
    }

    @Override
    public PiecewiseConverter.Segment getTertiarySegments() {
        return low;
    }
}
