/*
 * Non-final threshold from -40 to 0 whose value field starts at 1.0. getLabel gives "Thr", and
 * both formatters are final, giving one decimal plus " dB".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public class ThresholdLowMidParam extends FormattedParam {
	public ThresholdLowMidParam() {
		super(-40.0f, 0.0f, 0.5f);
		this.value = 1.0f;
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
		return "Thr";
	}
}
