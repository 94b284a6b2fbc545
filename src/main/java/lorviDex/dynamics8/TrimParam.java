/*
 * Maps a normalized position linearly onto -6..+24 with one decimal and no unit suffix. The
 * default position is 0.2.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class TrimParam extends BaseConverter {
    public TrimParam() { super(0.06666666667f); }

    @Override
    public String formatWithUnit(float normalized) {
        return formatNumber(normalized);
    }

    @Override
    public String formatNumber(float normalized) {
        return Formats.formatDecimal(-6 + normalized * 30, 1, false);
    }

    /**
     * Subtracting -6 adds 6. So a trim of 0 gives 6 / 30 = 0.2, which matches the default
     * position.
     */
    @Override
    public float toNormalized(float value) { return (value - -6) / 30; }

    @Override
    public float toValue(float normalized) { return -6 + normalized * 30; }

    @Override
    public String getLabel() { return "Trim"; }
	
    /**
     * Only toPosition is overridden here; toRaw keeps the inherited behavior.
     */
    @Override  public float toPosition(float raw) { return raw; }

    @Override  public float getDefaultPosition() { return 0.2f; }
}
