/*
 * Knee from 0 to 5 with step 1, labelled "Knee". Both formatters give the converted value with no
 * decimals and no unit.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class KneeParam extends FormattedParam {
	KneeParam() {
		super(0.0f, 5.0f, 1.0f);
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value);
	}

	@Override
	public final String formatNumber(float value) {
		float kneeValue = this.toValue(value);
		return Formats.formatDecimal(kneeValue, 0, false);
	}

	@Override
	public final String getLabel() {
		return "Knee";
	}
}
