/*
 * Maps a normalized position logarithmically onto 20..400 Hz, shown as whole hertz with an " Hz"
 * suffix. Raw values equal positions.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class LowcutParam extends BaseConverter {
	public LowcutParam() { super(0.00990099f); }

	@Override  
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw) { return raw; }

	@Override
	public final float toNormalized(float value) { 
		// 1.30103 is log10(20). Scaling by it makes 20 Hz give 0 and 400 Hz give 1, and results
		// outside that range are clamped to 0..1.
		return Math.max(0f, Math.min(1f, ((float) Math.log10(value) - 1.30103f) / 1.30103f));
	}

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " Hz";
	}

	@Override
	public String formatNumber(float normalized) {
		return Formats.formatDecimal(toValue(normalized), 0, false);
	}

	@Override
	public final float toValue(float normalized) {
		float exp = normalized * 1.30103f + 1.30103f;
		// 2.60206 is log10(400). For example, normalized 0.5 gives 10^1.951545, about 89.4 Hz.
		return exp <= 1.30103f ? 20 : exp >= 2.60206f ? 400 : (float) Math.pow(10, exp);
	}

	@Override
	public String getLabel() { return "Lowcut"; }
}
