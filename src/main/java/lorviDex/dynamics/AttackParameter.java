/*
 * Converts an attack time of 0.03 to 300 ms between milliseconds, a 0-to-1 position and a raw
 * code. Milliseconds map to position on a log10 scale. Raw codes interpolate linearly between the
 * TimeScale indices of the two range ends, and both formatters print the milliseconds for a
 * position.
 */
package lorviDex.dynamics;

import lorviDex.converter.BaseConverter;
import lorviDex.scale2.TimeScale;
import lorviDex.util3.Formats;

final class AttackParameter extends BaseConverter {
	private static final double logMax = Math.log10(300);
	private static final double logMin = Math.log10(0.03);
	private static final double logRange = logMax - logMin;
	private static final int minCode = TimeScale.msToIndex(.03);
	private static final int maxCode = TimeScale.msToIndex(300);
	private static final int codeRange = maxCode - minCode;
	
	AttackParameter() {
		super(0.0028571428f);
	}
	
	public final float toPosition(float code) {
		return ( code - minCode ) / codeRange;
	}
	public final float toRaw(float position) {
		return minCode+codeRange*position;
	}
	/**
	 * Four decades span 0 to 1, so 3 ms gives (0.477 + 1.523) / 4 = 0.5, and toValue(0.5) returns
	 * 3 ms.
	 */
	public final float toNormalized(float ms) {
		return (float)( ( Math.log10(ms) - logMin ) / logRange );
	}
	public final float toValue(float normNum) {
		return (float)Math.pow(10, logMin + logRange * normNum );
	}
	public final String formatWithUnit(float normNum) {
		return Formats.formatDuration(toValue(normNum));
	}
	public final String formatNumber(float normNum) {
		return Formats.formatDecimal(toValue(normNum), 0, false);
	}
	public final String getLabel() {
		return "Attack";
	}
}
