/*
 * Maps a normalized position linearly onto 0..100 % with a " %" suffix. The default position 1 is
 * 100 %.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.signal.MathUtils;
import lorviDex.util3.Formats;

public final class MixParam extends BaseConverter {
	public MixParam() { super(0.05f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " %";
	}

	@Override
	public String formatNumber(float normalized) {
		// The percentage goes through MathUtils.roundToStep with step 5 before formatting, so only
		// the displayed figure is rounded. For example, 0.42 gives 42 before rounding.
		return Formats.formatDecimal(MathUtils.roundToStep(normalized * 100, 5), 1, false);
	}

	@Override
	public final float toNormalized(float value) { return value / 100; }

	@Override
	public final float toValue(float normalized) { return normalized * 100; }

	@Override
	public String getLabel() { return "Mix"; }

	@Override
	public final float getDefaultPosition() { return 1; }
}
