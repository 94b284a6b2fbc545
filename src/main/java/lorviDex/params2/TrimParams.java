/*
 * Fixed scale description that returns three static segments as its primary, secondary and
 * tertiary segments, with no values and no labels.
 */
package lorviDex.params2;

import lorviDex.converter.PiecewiseConverter.Segment;
import lorviDex.converter.ScaleInfo;

final class TrimParams extends ScaleInfo {
    /**
     * Static, so every TrimParams instance returns the same Segment objects.
     */
    private static final Segment
            trimRange = new Segment(17.5f, 18f, 0.5f),
            thresholdRange = new Segment(0f, 16f, 2f),
            panRange = new Segment(-42f, -2f, 5f);

    @Override
    public final Segment getPrimarySegments() {
        return trimRange;
    }

    @Override
    public final Segment getSecondarySegments() {
        return thresholdRange;
    }

    @Override
    public final Segment getTertiarySegments() {
        return panRange;
    }

    @Override
    public final float[] getValues() {
        // Returns a new zero-length array on each call, while getLabels returns null rather than
        // an empty array.
        return new float[0];
    }

    @Override
    public final String[] getLabels() {
        return null;
    }
}
