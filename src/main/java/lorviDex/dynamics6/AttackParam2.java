/*
 * Attack-time parameter from 0.4 to 150 with display factor 65, labelled "Attack". It is shown
 * with one decimal and an " ms" suffix.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class AttackParam2 extends SuffixedParam {
	public AttackParam2() {
		super(0.4f, 150.0f, 65.0f, "Attack");
	}

	@Override
	public final String formatWithUnit(float value) {
		return this.formatNumber(value) + " ms";
	}

	@Override
	public final String formatNumber(float value) {
		float numValue = this.toValue(value);
		return Formats.formatDecimal(numValue, 1, false);
	}
}
