/*
 * Threshold from -60 to 0 with a package-private constructor; CompressorParams builds it for its
 * threshold slot. Its value starts at 1.0, and getLabel gives "Thr".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class ThresholdMinParam extends FormattedParam {
	ThresholdMinParam() {
		super(-60.0f, 0.0f, 0.5f);
		this.value = 1.0f;
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value) + " dB";
	}

	@Override
	public final String formatNumber(float value) {
		float thresholdValue = this.toValue(value);
		return Formats.formatDecimal(thresholdValue, 1, false);
	}

	@Override
	public final String getLabel() {
		return "Thr";
	}
}
