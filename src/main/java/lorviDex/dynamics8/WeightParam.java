/*
 * Maps a normalized position linearly onto -12..+12 dB with one decimal and a " dB" suffix.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class WeightParam extends BaseConverter {
    public WeightParam() { super(0.02083333333f); }

    @Override
    public String formatWithUnit(float normalized) {
        return formatNumber(normalized) + " dB";
    }

    @Override
    public String formatNumber(float normalized) {
        return Formats.formatDecimal(-12 + normalized * 24, 1, true);
    }

    /**
     * The centre is 0 dB, since (0 + 12) / 24 = 0.5. The ends are -12 dB at 0 and +12 dB at 1.
     */
    @Override
    public float toNormalized(float value) { return (value - -12) / 24; }

    @Override
    public float toValue(float normalized) { return -12 + normalized * 24; }

    @Override
    public String getLabel() { return "Weight"; }
}
