/*
 * Maps a normalized 0..1 position linearly onto an attack time of 0..120 ms. It formats the value
 * as a whole number followed by " ms".
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class AttackParam extends BaseConverter {
	public AttackParam() { super(0.008333334f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " ms";
	}

	@Override
	public String formatNumber(float normalized) {
		// The value is formatted with zero decimals. For example, normalized 0.5 gives 60.
		return Formats.formatDecimal(normalized * 120, 0, false);
	}

	@Override
	public final float toNormalized(float value) { return value / 120; }

	@Override
	public final float toValue(float normalized) { return normalized * 120; }		

	@Override
	public String getLabel() { return "Attack"; }
}
