/*
 * Threshold gain range built from -40, 18, 0.5 and 1. ThresholdParamAlt differs only in its upper
 * bound of 16.
 */
package lorviDex.params2;

import lorviDex.dynamics9.GainParam.GainRange;

final class ThresholdParam extends GainRange {
    final DynamicsProcessor processor;

    ThresholdParam(DynamicsProcessor processor) {
        super(-40f, 18f, 0.5f, 1);
        this.processor = processor;
    }

    @Override
    public final String getLabel() {
        return "Thr";
    }
}
