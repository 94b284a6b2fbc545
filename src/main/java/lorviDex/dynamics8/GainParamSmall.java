/*
 * Maps a normalized position linearly onto -12..+60 dB, shown through ceilHalf with a " dB"
 * suffix. Raw values equal positions, and the default position 0 is -12 dB.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class GainParamSmall extends BaseConverter {
	public GainParamSmall() { super(0.0069444445f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " dB";
	}

	@Override
	public String formatNumber(float normalized) {
		return Formats.formatDecimal(ceilHalf(-12 + normalized * 72), 1, true);
	}

	@Override
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw) { return raw; }

	/**
	 * 72 is the span from -12 to +60. For example, 0 dB lands at 12 / 72 ≈ 0.167, and +60 lands at
	 * 1.
	 */
	@Override
	public final float toNormalized(float value) { return (value + 12) / 72f; }

	@Override
	public final float toValue(float normalized) { return normalized * 72 - 12; }

	@Override
	public String getLabel() { return "Gain"; }

	@Override
	public final float getDefaultPosition() { return 0; }
}
