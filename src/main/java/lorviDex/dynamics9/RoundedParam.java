/*
 * Scaled parameter whose raw form is the value in thousandths, rounded to a whole number, and
 * which is shown through duration and one-decimal formatters.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter;
import lorviDex.util3.Formats;

public class RoundedParam extends ScaledParam {

	public RoundedParam(PiecewiseConverter.Segment[] segments) {
		super(segments);
	}

	@Override
	public float toRaw(float value) {
		// A value of 0.0125 gives 12.5, which rounds to 13. toPosition divides by 1000 to undo the
		// scaling, but the rounded part is not recovered.
		return Math.round(1000 * toValue(value));
	}

	@Override
	public float toPosition(float raw) {
		return toNormalized(raw / 1000);
	}

	@Override
	public final String formatWithUnit(float value) {
		return Formats.formatDuration(toValue(value));
	}

	@Override
	public final String formatNumber(float value) {
		return Formats.formatDecimal(toValue(value), 1, false);
	}
}
