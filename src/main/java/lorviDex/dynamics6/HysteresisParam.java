/*
 * Hysteresis from 0 to 25, labelled "Hyst" and shown as a bare one-decimal number with no unit.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class HysteresisParam extends FormattedParam {
	public HysteresisParam() {
		super(0.0f, 25.0f, 0.5f);
	}

	@Override
	public final String formatWithUnit(float value) {
		return this.formatNumber(value);
	}

	@Override
	public final String formatNumber(float value) {
		float hysteresisValue = this.toValue(value);
		// A converted value at or below 1.0E-4, such as 0 at the bottom of the range, shows as
		// "Exp" instead of a number.
		if (hysteresisValue <= 1.0E-4f) {
			return "Exp";
		}
		else {
			return Formats.formatDecimal(hysteresisValue, 1, false);
		}
	}

	@Override
	public final String getLabel() {
		return "Hyst";
	}
}
