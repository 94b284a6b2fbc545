/*
 * Maps a normalized position linearly onto a delay of 0.3..500 ms, shown with one decimal and an "
 * ms" suffix. getStep returns 0.2, and the default position is 0, the bottom of the range.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class DelayParam extends BaseConverter {
	public DelayParam() { super(0.0002001200120012001f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " ms";
	}

	@Override
	public String formatNumber(float normalized) {
		// Computes the offset plus the span. Normalized 1 gives 0.3 + 499.7 = 500.0, and
		// normalized 0 gives 0.3.
		return Formats.formatDecimal(0.3f + normalized * 499.7f, 1, false);
	}

	@Override
	public final float toNormalized(float value) { return (value - 0.3f) / 499.7f; }

	@Override
	public final float toValue(float normalized) { return 0.3f + normalized * 499.7f; }

	@Override
	public String getLabel() { return "Delay"; }

	@Override
	public final float getStep() { return 0.2f; }

	@Override
	public final float getDefaultPosition() { return 0; }
}
