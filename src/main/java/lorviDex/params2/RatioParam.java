/*
 * Gain range built from -20, 20, 1 and 0, with a default position of 0.5, the midpoint of the
 * position range.
 */
package lorviDex.params2;

import lorviDex.dynamics9.GainParam.GainRange;

final class RatioParam extends GainRange {
    final DynamicsProcessor processor;

    RatioParam(DynamicsProcessor processor) {
        super(-20f, 20f, 1f, 0);
        this.processor = processor;
    }

    @Override
    public final float getDefaultPosition() {
        return 0.5f;
    }
}
