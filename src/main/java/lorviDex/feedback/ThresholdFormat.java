package lorviDex.feedback;

import lorviDex.converter.UnitConverter;

/**
 * Feedback detection sensitivity: 0 to 10 in steps of 0.1.
 */
public final class ThresholdFormat extends UnitConverter {

    public ThresholdFormat() {
        super(0f, 10f, 0.1f, 1, "");
    }
}
