/*
 * Frequency from 800 to 8000. formatWithUnit hands the converted value to Formats.formatFrequency,
 * while formatNumber returns a plain one-decimal number with no unit.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class FreqParam2 extends SuffixedParam {
	public FreqParam2() {
		super(800.0f, 8000.0f, 130.0f, "Freq");
	}

	@Override
	public final String formatWithUnit(float value) {
		float frequency = this.toValue(value);
		return Formats.formatFrequency(frequency);
	}

	@Override
	public final String formatNumber(float value) {
		float numValue = this.toValue(value);
		return Formats.formatDecimal(numValue, 1, false);
	}
}
