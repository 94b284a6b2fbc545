/*
 * Release time from 100 to 3000 with display factor 130. It is shown as a whole number of ms,
 * unlike the one-decimal release parameters.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ReleaseMsParam3 extends SuffixedParam {
	public ReleaseMsParam3() {
		super(100.0f, 3000.0f, 130.0f, "Release");
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value) + " ms";
	}

	@Override
	public final String formatNumber(float value) {
		float millisecondValue = this.toValue(value);
		return Formats.formatDecimal(millisecondValue, 0, false);
	}
}
