/*
 * Range from 0 to 60, labelled "Range" through getLabel, shown with one decimal and " dB".
 * RangeParam sets the label field instead.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class RangeDbParam2 extends FormattedParam {
	public RangeDbParam2() {
		super(0.0f, 60.0f, 0.5f);
	}

	@Override
	public final String formatWithUnit(float value) {
		return formatNumber(value) + " dB";
	}

	@Override
	public final String formatNumber(float value) {
		float rangeValue = this.toValue(value);
		return Formats.formatDecimal(rangeValue, 1, false);
	}

	@Override
	public final String getLabel() {
		return "Range";
	}
}
