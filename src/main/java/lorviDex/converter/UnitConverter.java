/*
 * The step is kept both as the real increment and as the same increment expressed as a fraction of
 * the range.
 */
package lorviDex.converter;

import static lorviDex.signal.MathUtils.roundToStep;
import static lorviDex.util3.Formats.formatDecimal;

/**
 * A linear converter that formats values rounded to a step, followed by a unit suffix.
 */
public class UnitConverter extends LinearScale {

    private final float stepSize;
    private final int digits;
    private final String suffix;

    public UnitConverter(float min, float max, float step, int digits, String suffix) {
        super(min, max, step);
        this.stepSize = step;
        // Sets the same step value that LinearScale already computed: step divided by range.
        this.step = 1 / (range / step);
        this.digits = digits;
        this.suffix = suffix;
    }

    @Override
    public String formatWithUnit(float normalized) {
        return formatNumber(normalized) + suffix;
    }

    @Override
    public String formatNumber(float normalized) {
        // Converts to a real value, rounds it to stepSize with roundToStep, then formats it with
        // digits decimals.
        return formatDecimal(roundToStep(toValue(normalized), stepSize), digits, false);
    }

    @Override
    public final String getSuffix() {
        return suffix;
    }

    @Override
    public final float getStep() {
        // Always reports 1, whatever the step fields hold.
        return 1.0f;
    }
}
