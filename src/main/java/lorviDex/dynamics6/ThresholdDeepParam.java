/*
 * Threshold constructed with min 0 and max -60, labelled "Thr". Its value field starts at 1.0, and
 * it is shown with one decimal and " dB".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdDeepParam extends FormattedParam {
	public ThresholdDeepParam() {
		super(0.0f, -60.0f, 0.5f);
		this.value = 1.0f;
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
