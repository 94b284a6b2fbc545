/*
 * Threshold from -20 to 0 whose value field starts at 1.0, labelled "Thr" through the label field.
 * It is shown with one decimal and " dB".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdMidParam extends FormattedParam {
	public ThresholdMidParam() {
		super(-20.0f, 0.0f, 0.5f);
		this.value = 1.0f;
		this.label = "Thr";
	}

	@Override
	public final String formatWithUnit(float value) {
		return this.formatNumber(value) + " dB";
	}

	@Override
	public final String formatNumber(float value) {
		float dbValue = this.toValue(value);
		return Formats.formatDecimal(dbValue, 1, false);
	}
}
