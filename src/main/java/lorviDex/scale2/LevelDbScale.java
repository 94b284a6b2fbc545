/*
 * A dB level scale made of four linear pieces. Positions 0, 0.0625, 0.25 and 0.5 mark -90, -60,
 * -30 and -10 dB, and position 1 reaches +10 dB. The lowest 30 dB therefore take a sixteenth of
 * the travel, and the top 20 dB take half.
 */
package lorviDex.scale2;

import lorviDex.converter.Option;
import lorviDex.util3.Formats;

public class LevelDbScale extends DbScale {
    /**
     * Shared by every instance: the first constructor fills it, and later instances reuse it.
     */
    private static Option[] scaleTable;

    public LevelDbScale() {
        super(0.004f, 1);
        if (scaleTable == null)
            scaleTable = Option.createDefaultOptions(this);
    }

    @Override
    public final Option[] createOptions() {
        return scaleTable;
    }

    @Override
    public String formatWithUnit(float position) {
        return formatNumber(position);
    }

    @Override
    public String formatNumber(float position) {
        // Position 0 shows minus infinity instead of -90.0.
        if (position == 0f)
            return "-\u221E";
        float value = toValue(position);
        return Formats.formatDecimal(value, 1, true);
    }

    @Override
    public String getLabel() {
        return "Level";
    }

    @Override
    public float toNormalized(final float value) {
        // Each dB band maps onto its own position band; -45 dB falls in the second and gives
        // 15/160 + 0.0625 = 0.15625, which toValue turns back into -45.
        if (value < -60) {
            return (value + 90) / 480;
        }
        if (value < -30) {
            return ((value + 60) / 160) + 0.0625f;
        }
        if (value < -10) {
            return ((value + 30) / 80) + 0.25f;
        }
        return ((value + 10) / 40) + 0.5f;
    }

    @Override
    public float toValue(float position) {
        float offset;
        float value;
        if (position < 0.0625f) {
            value = position * 480;
            offset = 90;
        } else if (position < 0.25f) {
            position -= 0.0625f;
            value = position * 160;
            offset = 60;
        } else if (position < 0.5f) {
            position -= 0.25f;
            value = position * 80;
            offset = 30;
        } else {
            position -= 0.5f;
            value = position * 40;
            offset = 10;
        }
        return value - offset;
    }
}
