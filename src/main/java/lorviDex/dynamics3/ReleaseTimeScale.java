/*
 * Maps release values on a base-10 logarithmic scale across 20 to 2000, exactly two decades. Raw
 * positions map linearly between the TimeScale indices for those same two bounds. toNormalized and
 * toValue invert each other, as do toPosition and toRaw. Both formatters render the value decoded
 * by toValue.
 */
package lorviDex.dynamics3;

import lorviDex.converter.BaseConverter;
import lorviDex.scale2.TimeScale;
import lorviDex.util3.Formats;

final class ReleaseTimeScale extends BaseConverter {

	private static final double LOG_MAX = Math.log10(20 * 100);
	private static final double LOG_MIN = Math.log10(20);
	private static final double LOG_RANGE = LOG_MAX-LOG_MIN;

	private static final int MIN_POS = TimeScale.msToIndex(20);
	private static final int MAX_POS = TimeScale.msToIndex(20 * 100);
	private static final int POS_RANGE = MAX_POS-MIN_POS;

	public ReleaseTimeScale() {
	    super(0.01f);
	}

	@Override
	public final float toPosition(float raw) {
		// Nothing clamps, so raw indices outside MIN_POS to MAX_POS give positions outside 0 to 1.
		return (raw - MIN_POS) / POS_RANGE;
	}

	@Override
	public final float toRaw(float p) {
		return MIN_POS + p * POS_RANGE;
	}
	
	@Override
	public final float toNormalized(float value) {
		// Example: 200 gives (log10 200 - log10 20) / 2 = 0.5. Zero gives negative infinity,
		// because the logarithm is not guarded.
		return (float) ((Math.log10(value) - LOG_MIN) / LOG_RANGE);
	}
	
	@Override
	public final float toValue(float p) {
		return (float) Math.pow(10.0, LOG_MIN + (p * LOG_RANGE));
	}
	
	@Override
	public final String formatWithUnit(float value) {
		return Formats.formatDuration(toValue(value));
	}
	
	@Override
	public final String formatNumber(float value) {
		return Formats.formatDecimal(toValue(value), 0, false);
	}

	@Override
	public final String getLabel() {
		return "Release";
	}


}
