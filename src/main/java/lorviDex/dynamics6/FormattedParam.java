/*
 * Base for LinearScale parameters: the constructors store suffix, decimal count, start value and
 * label, raw values equal displayed values, and the default text is toValue's number with the
 * suffix appended.
 */
package lorviDex.dynamics6;

import lorviDex.converter.LinearScale;
import lorviDex.util3.Formats;

public class FormattedParam extends LinearScale {
    private final String suffix;
    private final int decimals;

    public FormattedParam(float min, float max, float step) {
        this(min, max, step, null);
    }

    // the number of decimals follows the step size
    public FormattedParam(float min, float max, float step, String label) {
        // For example, step 2.5 gives 0 decimals and step 0.5 gives 1; this path always uses an
        // empty suffix and a 0.5 start.
        this(min, max, step, label,
                step >= 1? 0 : (double) step >= 0.1? 1 : (double) step >= 0.01? 2 : 0,"",0.5f);
        this.label = label;
    }

    public FormattedParam(float min, float max, float step, String label, int decimals, String suffix, float initial) {
        super(min, max, step);

        this.suffix = suffix;
        this.decimals = decimals;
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
