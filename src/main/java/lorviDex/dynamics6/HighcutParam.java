/*
 * LogScale-based cutoff from 50 to 20000 with step argument 800, labelled "Highcut";
 * Formats.formatFrequency supplies the unit text, and formatNumber prints an integer.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 50-20000 Hz
public final class HighcutParam extends SuffixedParam {
    public HighcutParam() {
        super(50.f, 20000.0f, 200.0f * 4.f, "Highcut");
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
