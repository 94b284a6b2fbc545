/*
 * Maps a normalized position linearly onto -80..0 dB with one decimal and a " dB" suffix. Raw
 * values equal positions.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class ThresholdParam extends BaseConverter {
	public ThresholdParam() { super(0.00625f); }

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
		return Formats.formatDecimal(-80 + normalized * 80, 1, true);
	}

	/**
	 * 0 dB gives 1 and -80 dB gives 0. No clamping is done, so values outside that range fall
	 * outside 0..1.
	 */
	@Override
	public final float toNormalized(float value) { return (value + 80) / 80; }

	@Override
	public final float toValue(float normalized) { return normalized * 80 - 80; }

	@Override
	public String getLabel() { return "Thr"; }
}
