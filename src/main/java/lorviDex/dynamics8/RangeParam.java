/*
 * Maps a normalized position linearly onto 3..60 dB, shown as whole dB with a " dB" suffix.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class RangeParam extends BaseConverter {
	public RangeParam() { super(0.01587301587f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " dB";
	}

	@Override
	public String formatNumber(float normalized) {
		return Formats.formatDecimal(3 + normalized * 57, 0, false);
	}

	@Override
	public final float toNormalized(float value) { return (value - 3) / 57f; }

	/**
	 * 57 is the span from 3 to 60. For example, normalized 0.5 gives 31.5.
	 */
	@Override
	public final float toValue(float normalized) { return normalized * 57 + 3; }

	@Override
	public String getLabel() { return "Range"; }
}
