/*
 * Trim gain range built from -36, 18, 0.5 and 1, keeping its processor.
 */
package lorviDex.params2;

import lorviDex.dynamics9.GainParam.GainRange;

final class TrimParam extends GainRange {
    final DynamicsProcessor processor;

    TrimParam(DynamicsProcessor processor) {
        super(-36f, 18f, 0.5f, 1);
        this.processor = processor;
    }

    @Override
    public final String getLabel() {
        return "Trim";
    }

    @Override
    public final float getDefaultPosition() {
        // Measured linearly, 0 lies 36 of the 54 units from -36, which is 2/3 of the span.
        return 2f / 3f;
    }
}
