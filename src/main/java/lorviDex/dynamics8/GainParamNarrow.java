/*
 * Maps a normalized position linearly onto -15..+15 dB and shows the number without a unit suffix.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class GainParamNarrow extends BaseConverter {
	public GainParamNarrow() { super(0.01666666667f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized);
	}

	@Override
	public String formatNumber(float normalized) {
		// Runs the value through the inherited ceilHalf before formatting, so the text can differ
		// from toValue. Normalized 0.5 yields 0 before rounding.
		return Formats.formatDecimal(ceilHalf(-15 + normalized * 30), 1, true);
	}

	@Override
	public final float toNormalized(float value) { return (value + 15) / 30; }

	@Override
	public final float toValue(float normalized) { return normalized * 30 - 15; }

	@Override
	public String getLabel() { return "Gain"; }
}
