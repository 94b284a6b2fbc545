/*
 * Mix from 0 to 100, labelled "Mix" and shown as a whole number with " %".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class MixParam2 extends FormattedParam {
	MixParam2() {
		super(0.0f, 100.0f, 5.0f);
		// Writes 1.0 straight into the normalized value field, unlike GainParam2, which converts
		// through toNormalized.
		this.value = 1.0f;
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value) + " %";
	}

	@Override
	public final String formatNumber(float value) {
		float percentage = this.toValue(value);
		return Formats.formatDecimal(percentage, 0, false);
	}

	@Override
	public final String getLabel() {
		return "Mix";
	}
}
