/*
 * Gain from -6 to 12 with step 0.5, labelled "Gain" through getLabel and shown with one decimal
 * and " dB".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class GainParam2 extends FormattedParam {
	GainParam2() {
		super(-6.0f, 12.0f, 0.5f);
		// Starts at the normalized position of 0 dB, inside the range, rather than at either end.
		this.value = this.toNormalized(0.0f);
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value) + " dB";
	}

	@Override
	public final String formatNumber(float value) {
		float dbValue = this.toValue(value);
		return Formats.formatDecimal(dbValue, 1, false);
	}

	@Override
	public final String getLabel() {
		return "Gain";
	}
}
