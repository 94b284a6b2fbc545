package lorviDex.layout3;

/**
 * Picks layout implementations depending on the size ratio given at
 * construction and on the {@link #processingEnabled} flag.
 */
public final class LayoutFactory {

    private final int sectionCount;
    public final boolean scaledRenderingActive;
    public boolean processingEnabled;

    public LayoutFactory(int sectionCount, float totalSize, float cellSize) {
        this.sectionCount = sectionCount;
        // True when totalSize is smaller than cellSize, e.g. 80 / 100 = 0.8. A cellSize of 0 gives
        // an infinite or NaN ratio, and both compare false.
        this.scaledRenderingActive = (totalSize / cellSize) < 1.0f;
    }

    /**
     * Creates a mirrored segment when the flag and the ratio disagree, a plain one otherwise.
     */
    public ConstraintLayout createSegment(float computedWidth, boolean useDefaultWidth) {
        // Equivalent to an XOR of the two flags. processingEnabled is read on each call, so
        // changing it later changes which type later calls return.
        boolean needsMirror = (processingEnabled != scaledRenderingActive);
        
        if (needsMirror) {
            return new MirroredConstraintLayout(computedWidth, useDefaultWidth);
        } else {
            return new ConstraintLayout(computedWidth);
        }
    }

    /**
     * Creates a spread layout when the mapped index is 1, a linear layout otherwise.
     */
    public LinearLayout createRail(int index, @LinearLayout.Axis int axis, float crossSize) {
        // Only a mapped value of 1 selects SpreadLayout. An index other than 1 or 2 maps to 1
        // whenever flip applies.
        int mappedIndex = mapIndex(index);
        
        switch (mappedIndex) {
            case 1: return new SpreadLayout(axis, crossSize);
            default: return new LinearLayout2(axis, crossSize);
        }
    }

    /**
     * Swaps 1 and 2 when exactly one of the ratio check and the flag is set.
     */
    public int mapIndex(int index) {
        // Flips exactly when the flag and the ratio check disagree, the same condition
        // createSegment uses for mirroring.
        if (scaledRenderingActive) {
            return processingEnabled ? index : flip(index);
        } else {
            return processingEnabled ? flip(index) : index;
        }
    }

    /**
     * Any value other than 1 becomes 1, so flip(2) is 1 and flip(0) is also 1. This is not an
     * exact swap outside 1 and 2.
     */
    private static int flip(int i) {
        return i == 1 ? 2 : 1;
    }
}
