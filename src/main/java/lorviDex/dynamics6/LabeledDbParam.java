/*
 * LinearScale-based level from -48 to 0 in 0.5 steps, with a caller-given label and a start of 1,
 * printed with one decimal plus " dB".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class LabeledDbParam extends FormattedParam {
    public LabeledDbParam(String label) {
        super(-48, 0, 0.5f);
        this.label = label;
        value = 1.f;
    }
    @Override
    public final String formatWithUnit(float position) {
        return formatNumber(position) + " dB";
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position), 1, false);
    }

}
