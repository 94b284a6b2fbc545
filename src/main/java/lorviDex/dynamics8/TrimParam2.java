/*
 * Converts trim gain between the normalized 0..1 range and -18..+18 dB. toValue scales by the 36
 * dB span, toNormalized inverts it, and formatWithUnit appends " dB" to the formatted number.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class TrimParam2 extends BaseConverter {
    public TrimParam2() {
        // 1/144 of the 36 dB span is 0.25 dB.
        super(1f / 144f);
    }

    @Override
    public final String formatWithUnit(final float value) {
        return formatNumber(value) + " dB";
    }

    @Override
    public final String formatNumber(final float value) {
        return Formats.formatDecimal(value * 36f - 18f, 1, false);
    }

    @Override
    public final float toRaw(final float value) {
        return value;
    }

    @Override
    public final String getLabel() {
        return "Trim";
    }

    @Override
    public final float toPosition(final float normalized) {
        return normalized;
    }

    @Override
    public final float toNormalized(final float position) {
        // For example, +9 dB gives (9+18)/36 = 0.75, and toValue(0.75) returns 9 again.
        return (position + 18f) / 36f;
    }

    @Override
    public final float toValue(final float normalized) {
        return normalized * 36f - 18f;
    }
}
