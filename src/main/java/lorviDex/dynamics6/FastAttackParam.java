/*
 * Attack time from 0.5 to 100 with display factor 65, labelled "Attack". It is formatted to one
 * decimal with an " ms" suffix.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class FastAttackParam extends SuffixedParam {
	public FastAttackParam() {
		super(0.5f, 100.0f, 65.0f, "Attack");
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value) + " ms";
	}

	@Override
	public final String formatNumber(float value) {
		float numValue = this.toValue(value);
		return Formats.formatDecimal(numValue, 1, false);
	}
}
