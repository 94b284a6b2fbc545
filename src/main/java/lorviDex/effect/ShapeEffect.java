package lorviDex.effect;

import lorviDex.shape.BaselineStroker;
import lorviDex.shape.LazyArray;
import lorviDex.shape.PathStroker;

/**
 * Lazily creates strokers, all sharing the second constructor argument.
 */
public final class ShapeEffect extends LazyArray {
    private final int size;

    public ShapeEffect(int size, int channel) {
        super(size);
        // The stroker is built from channel; size is only used for the array.
        this.size = channel;
    }

    @Override
    public final PathStroker create() {
        return new BaselineStroker(this.size);
    }
}
