/*
 * Maps a normalized position linearly onto -15..+15 dB with one decimal and a " dB" suffix. toRaw
 * and toPosition return their input unchanged.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class GainParamMid extends BaseConverter {
	public GainParamMid() { super(0.008333334f); }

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
		return Formats.formatDecimal(-15 + normalized * 30, 1, true);
	}

	/**
	 * Inverse of toValue. For example, 0 dB gives (0 + 15) / 30 = 0.5, the centre position.
	 */
	@Override
	public final float toNormalized(float value) { return (value + 15) / 30; }

	@Override
	public final float toValue(float normalized) { return normalized * 30 - 15; }		

	@Override
	public String getLabel() { return "Gain"; }
}
