/*
 * Maps a normalized position logarithmically over five decades, onto a hold time of 0.02..2000 ms.
 * The display uses fewer decimals as the value grows, and raw values equal positions.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class HoldParam extends BaseConverter {
	public HoldParam() { super(0.00990099f); }

	@Override  
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw) { return raw; }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " ms";
	}

	@Override
	public String formatNumber(float normalized) {
		// Uses two decimals below 10 ms, one below 100 ms and none above. For example, about 6.32
		// ms keeps two decimals while 316 ms keeps none.
		float value = toValue(normalized);
		return value < 10 ? Formats.formatDecimal(value, 2, false) : 
			value < 100 ? Formats.formatDecimal(value, 1, false) :
			Formats.formatDecimal(value, 0, false);
	}

	@Override
	public final float toNormalized(float value) {
		// log10(0.02) is -1.69897, so 0.02 ms maps to 0. 2000 ms maps to (3.30103 + 1.69897) / 5 =
		// 1.
		return (float) (Math.log10(value) + 1.69897f) / 5f;
	}

	@Override
	public final float toValue(float normalized) {
		float value = normalized * 5 - 1.69897f;
		// Both ends are clamped to the exact bounds. Normalized 0.5 gives 10^0.80103, about 6.32
		// ms.
		return value <= -1.69897f ? 0.02f : value >= 3.30103f ? 2000 : 
			(float) Math.pow(10, value);
	}

	@Override
	public String getLabel() { return "Hold"; }
}
