/*
 * A linear gain scale from 5 dB to 60 dB over a 55 dB span, stepping by 1 dB and defaulting to
 * position 0, which is 5 dB. The display rounds to whole numbers.
 */
package lorviDex.scale2;

import lorviDex.util3.Formats;

public final class GainOffsetScale extends DbScale {
    private final float maxValue;
    private final float minValue;
    /**
     * When set, only the shown number drops by 20 dB, so position 1 shows 40 instead of 60;
     * toValue and toNormalized ignore this flag.
     */
    public boolean applyOffset;
    private final float span;

    public GainOffsetScale() {
        super(1.0f / 55.0f, 0);
        span = 55.0f;
        maxValue = 60.0f;
        minValue = 5.0f;
        applyOffset = false;
    }

    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }

    @Override
    public final String formatNumber(float position) {
        position *= span;
        float value = position + minValue;
        if (applyOffset) {
            value -= 20;
        }
        return Formats.formatDecimal(Math.round(value), 0, true);
    }

    @Override
    public final String getLabel() {
        return "d Gain";
    }

    @Override
    public final float getDefaultPosition() {
        return 0;
    }

    @Override
    public final float toNormalized(float input) {
        return (input - minValue) / span;
    }

    @Override
    public final float toValue(float position) {
        return (position * span) + minValue;
    }
}
