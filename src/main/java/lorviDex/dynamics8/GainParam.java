/*
 * Maps a normalized position linearly onto 0..24 dB with one decimal and a " dB" suffix. The
 * default position 0 is 0 dB.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class GainParam extends BaseConverter {
	public GainParam() { super(0.02083333333f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " dB";
	}

	@Override
	public String formatNumber(float normalized) {
		// Normalized 0.25 gives 6.0, and normalized 1 gives 24.0.
		return Formats.formatDecimal(normalized * 24, 1, false);
	}

	@Override
	public final float toNormalized(float value) { return value / 24; }

	@Override
	public final float toValue(float normalized) { return normalized * 24; }

	@Override
	public String getLabel() { return "Gain"; }

	@Override
	public final float getDefaultPosition() { return 0; }
}
