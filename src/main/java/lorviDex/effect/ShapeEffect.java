package lorviDex.effect;

import lorviDex.shape.BaselineStroker;
import lorviDex.shape.LazyArray;
import lorviDex.shape.PathStroker;

/**
 * Lazily creates strokers, all sharing the second constructor argument.
 */
public final class ShapeEffect extends LazyArray {
    private final int pointCount;

    public ShapeEffect(int size, int pointCount) {
        super(size);
        // The stroker is built from pointCount; size is only used for the array.
        this.pointCount = pointCount;
    }

    @Override
    public final PathStroker create() {
        return new BaselineStroker(this.pointCount);
    }
}
