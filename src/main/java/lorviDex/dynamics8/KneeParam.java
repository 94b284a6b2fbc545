/*
 * Maps a normalized position linearly onto 0..5, shown as a whole number with no unit. Raw values
 * equal positions, and getStep returns 2.5.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class KneeParam extends BaseConverter {
	public KneeParam() { super(0.2f); }

	@Override 
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw) { return raw; }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized);
	}

	@Override
	public String formatNumber(float normalized) {
		// Uses zero decimals. For example, normalized 0.4 gives 2.
		return Formats.formatDecimal(normalized * 5, 0, false);
	}

	/**
	 * Unlike most converters in this package, toNormalized and toValue are not final, so they can
	 * be overridden.
	 */
	@Override
	public float toNormalized(float value) { return value / 5; }

	@Override
	public float toValue(float normalized) { return normalized * 5; }

	@Override
	public String getLabel() { return "Knee"; }

	@Override
	public final float getStep() { return 2.5f; }
}
