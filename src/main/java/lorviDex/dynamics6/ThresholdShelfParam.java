/*
 * Threshold from -35 to -5, labelled "Thr" through the label field. It is shown with one decimal
 * and a " dB" suffix.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdShelfParam extends FormattedParam {
	public ThresholdShelfParam() {
		super(-35.0f, -5.0f, 0.5f);
		this.label = "Thr";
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
}
