/*
 * Range from 0 to 12 with step 0.5, labelled "Range" through the label field. It is shown with one
 * decimal and " dB".
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class RangeParam extends FormattedParam {
	public RangeParam() {
		super(0.0f, 12.0f, 0.5f);
		this.label = "Range";
	}

	@Override
	public final String formatWithUnit(float value) {
		return this.formatNumber(value) + " dB";
	}

	@Override
	public final String formatNumber(float value) {
		float numValue = this.toValue(value);
		return Formats.formatDecimal(numValue, 1, false);
	}
}
