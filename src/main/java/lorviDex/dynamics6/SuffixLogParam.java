/*
 * Configurable SuffixedParam whose label, range and display factor go to the base. The suffix and
 * decimal count kept here drive formatting, and the value field starts at 0.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public class SuffixLogParam extends SuffixedParam {
	private final String suffix;
	private final int decimals;

	public SuffixLogParam(String label, float min, float max,
						  float displayFactor, String suffix, int decimals) {
		super(min, max, displayFactor, label);
		this.value = 0.0f;
		this.suffix = suffix;
		this.decimals = decimals;
	}

	@Override
	public String formatWithUnit(float value) {
		// The suffix is appended exactly as given, with no space inserted, so callers pass
		// something like " ms" with its own leading space.
		return this.formatNumber(value) + suffix;
	}

	@Override
	public final String formatNumber(float value) {
		float numValue = this.toValue(value);
		return Formats.formatDecimal(numValue, decimals, false);
	}
}
