/*
 * Release time from 5 to 1200 with display factor 65, labelled "Release". It is shown with one
 * decimal and an " ms" suffix.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ReleaseParam2 extends SuffixedParam {
	public ReleaseParam2() {
		super(5.0f, 1200.0f, 65.0f, "Release");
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
