/*
 * Piecewise parameter built from a caller's segments and label; formatWithUnit takes its text from
 * Formats.formatFrequency, while formatNumber prints one decimal.
 */
package lorviDex.dynamics6;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.util3.Formats;

public class ChoiceParam extends PiecewiseConverter {
    public ChoiceParam(String label, Segment[] segments) {
        super(segments);
        this.label = label;
    }

    @Override
    public final String formatWithUnit(float position) {
        return Formats.formatFrequency(toValue(position));
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),1,false);
    }
    @Override
    public final float toRaw(float value) {
        return value * 10;
    }
    @Override
    public final float toPosition(float raw) {
        return raw / 10;
    }

}
