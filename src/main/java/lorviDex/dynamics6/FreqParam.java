/*
 * LogScale-based frequency from 20 to 20000 with step argument 960, labelled "Freq";
 * Formats.formatFrequency supplies the unit text, and formatNumber prints an integer.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 20-20000 Hz
public final class FreqParam extends SuffixedParam {

    public FreqParam() {
        super(20.0f, 20000.0f, 160.0f * 6, "Freq");
    }

    @Override
    public final String formatWithUnit(float position) {
        return Formats.formatFrequency(toValue(position));
    }
    @Override
    public final String formatNumber(float position) {
        return Formats.formatDecimal(toValue(position),0,false);
    }

}
