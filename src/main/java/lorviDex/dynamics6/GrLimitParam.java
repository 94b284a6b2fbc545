/*
 * Gain-reduction limit from -21 to 0, labelled through the label field. It is shown with one
 * decimal and a " dB" suffix.
 */
package lorviDex.dynamics6;

import lorviDex.util3.Formats;

public final class GrLimitParam extends FormattedParam {
	public GrLimitParam() {
		super(-21.0f, 0.0f, 0.5f);
		this.label = "Gr limit";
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
