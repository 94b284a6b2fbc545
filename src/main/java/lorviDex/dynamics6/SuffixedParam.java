/*
 * Base for LogScale parameters: the public constructor hands range, step and label to a private
 * one that also fixes a 0.5 start, a null suffix and zero decimals; raw values equal displayed
 * values.
 */
package lorviDex.dynamics6;

import lorviDex.converter.LogScale;
import lorviDex.util3.Formats;

public class SuffixedParam extends LogScale{
    private final String suffix;
    private final int decimals;

    public SuffixedParam (float min, float max, float step, String label) {
        this(min, max, step, label, 0.5f, null, 0, (byte) 0);
    }

    /**
     * justLabel is never read, and the suffix, precision and start always come fixed from the
     * public constructor.
     */
    private SuffixedParam (float min, float max, float step, String label, float initial,
                         String suffix, int precision, byte justLabel) {
        super(min, max, step);

        this.suffix = suffix;
        this.decimals = precision;
        this.value = initial;
        this.label = label;
    }

    @Override
    public float toRaw(float value) {
        return toValue(value);
    }
    @Override
    public float toPosition(float raw) {
        return toNormalized(raw);
    }

    @Override
    public String formatWithUnit(float position) {
        return formatNumber(position) + suffix;
    }

    @Override
    public String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), decimals, false);
    }

}
