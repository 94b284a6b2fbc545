/*
 * Log-scaled converter that formats a normalized position as a real value with a fixed number of
 * decimals, followed by a unit suffix.
 */
package lorviDex.converter;

import static lorviDex.util3.Formats.formatDecimal;

public final class LogUnitConverter extends LogScale {

    private final int digits;
    /**
     * Public and mutable; formatWithUnit and getSuffix read it at call time.
     */
    public String suffix;

    public LogUnitConverter(float minimum, float maximum, float normalizationRange, int digits, String suffix) {
        super(minimum, maximum, normalizationRange);
        this.digits = digits;
        this.suffix = suffix;
    }

    @Override
    public final String formatWithUnit(float normalized) {
        // Converts through toValue, formats with digits decimals, then appends the suffix with no
        // space between.
        return formatNumber(normalized) + suffix;
    }

    @Override
    public final String formatNumber(float normalized) {
        return formatDecimal(toValue(normalized), digits, false);
    }

    @Override
    public final String getSuffix() {
        return suffix;
    }
}
