/*
 * Maps a normalized position logarithmically onto a release time of 5..4000 ms, shown as whole ms.
 * Raw values equal positions.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class ReleaseParam extends BaseConverter {
    public ReleaseParam() { super(0.00990099f); }

    @Override  
    public final float toRaw(float position) { return position; }

    @Override
    public final float toPosition(float raw) { return raw; }

    @Override
    public String formatWithUnit(float normalized) {
        return formatNumber(normalized) + " ms";
    }

    @Override
    public String formatNumber(float normalized) {
        return Formats.formatDecimal(toValue(normalized), 0, false);
    }

    @Override
    public final float toNormalized(float value) {
        // 0.69897 is log10(5), and 2.90309 is log10(800), the ratio 4000 / 5. So 5 ms gives 0 and
        // 4000 ms gives 1.
        return (float) ((Math.log10(value) - 0.69897f) / 2.90309f);
    }

    @Override
    public final float toValue(float normalized) {
        float value = normalized * 2.90309f + 0.69897f;
        // Clamps at both ends. For example, normalized 0.5 gives 10^2.150515, about 141 ms.
        return value <= 0.69897f ? 5 : value >= 3.60206f ? 4000 : 
            (float) Math.pow(10, value);
    }

    @Override
    public String getLabel() { return "Release"; }
}
