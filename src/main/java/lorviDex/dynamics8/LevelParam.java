/*
 * Maps a normalized position onto a level in dB through four linear pieces. The upper half of
 * travel covers -10..+10 dB, while the lower pieces compress the range down to -90 dB. The value
 * is formatted with one decimal, or as minus infinity at position 0. One static option array is
 * shared among instances.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.Option;
import lorviDex.util3.Formats;

public class LevelParam extends BaseConverter {
    public LevelParam() { super(0.001f); }

    @Override
    public final float toNormalized(float value) {
        // The breakpoints -60, -30 and -10 dB land at 0.0625, 0.25 and 0.5, and anything below -90
        // is clamped to 0. For example, -20 dB gives 0.25 + 10 / 80 = 0.375.
        if (value < -60) return Math.max(0, (value + 90) / 480);
        else if (value < -30) return 0.0625f + (value + 60) / 160;
        else if (value < -10) return 0.25f + (value + 30) / 80;
        else return 0.5f + (value + 10) / 40;
    }

    @Override
    public final float toValue(float normalized) {
        // Inverts toNormalized piece by piece. For example, normalized 1 gives 0.5 × 40 - 10 = +10
        // dB, and 0.375 gives -20 dB.
        return normalized < 0.0625f ? normalized * 480 - 90 : 
            normalized < 0.25f ? (normalized - 0.0625f) * 160 - 60 : 
            normalized < 0.5f ? (normalized - 0.25f) * 80 - 30 :
            (normalized - 0.5f) * 40 - 10;
    }

    @Override
    public final String formatWithUnit(float normalized) {
        return formatNumber(normalized);
    }

    @Override
    public final String formatNumber(float normalized) {
        // At position 0, toValue would give -90, but the infinity sign is shown instead.
        return normalized == 0 ? "-\u221E" : Formats.formatDecimal(
            toValue(normalized), 1, true);
    }

    @Override
    public String getLabel() { return "Level"; }

    @Override
    public final Option[] createOptions() { return modes; }

    @Override
    public final float getDefaultPosition() { return 0; }		

    private static Option[] modes;

    {//  Init  ////////////////////////////////////////////////////////////////////
        // Instance initializer: the first instance built creates the shared options, and every
        // later instance reuses them.
        if (modes == null) {
            modes = Option.createDefaultOptions(this);
        }
    }
}
