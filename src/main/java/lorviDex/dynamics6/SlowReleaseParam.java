/*
 * Release time from 50 to 5000 with display factor 130, labelled "Release". It is shown with one
 * decimal and an " ms" suffix.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class SlowReleaseParam extends SuffixedParam {
	public SlowReleaseParam() {
		super(50.0f, 5000.0f, 130.0f, "Release");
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
