/*
 * LogScale-based cutoff from 20 to 2000 with step argument 640, labelled "Lowcut"; formatFrequency
 * gives the unit text, and formatNumber prints an integer.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

// 20-2000 Hz
public final class LowcutParam extends SuffixedParam {
    public LowcutParam() {
        super(20.f, 2000.0f, 640.0f, "Lowcut");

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
