/*
 * Threshold gain range built from -40, 16, 0.5 and 1. ThresholdParam differs only in its upper
 * bound of 18.
 */
package lorviDex.params2;

import lorviDex.dynamics9.GainParam.GainRange;

final class ThresholdParamAlt extends GainRange {
    final DynamicsProcessor processor;

    ThresholdParamAlt(DynamicsProcessor processor) {
        super(-40f, 16f, 0.5f, 1);
        this.processor = processor;
    }

    @Override
    public final String getLabel() {
        return "Thr";
    }
}
