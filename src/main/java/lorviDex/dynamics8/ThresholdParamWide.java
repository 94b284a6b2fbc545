/*
 * Maps a normalized position linearly onto -60..0 dB with one decimal and a " dB" suffix. Raw
 * values equal positions, and the default position 1 is 0 dB.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class ThresholdParamWide extends BaseConverter {
	public ThresholdParamWide() { super(0.008333333f); }

	@Override  
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw) { return raw; }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " dB";
	}

	@Override
	public String formatNumber(float normalized) {
		// Unlike ThresholdParam, this passes false as the last argument. For example, normalized
		// 0.5 gives -30.0.
		return Formats.formatDecimal(-60 + normalized * 60, 1, false);
	}

	/**
	 * For example, -30 dB gives 30 / 60 = 0.5, and -60 dB gives 0.
	 */
	@Override
	public final float toNormalized(float value) { return (value + 60) / 60; }

	@Override
	public final float toValue(float normalized) { return normalized * 60 - 60; }

	@Override
	public String getLabel() { return "Thr"; }

	@Override
	public final float getDefaultPosition() { return 1; }
}
