/*
 * Converts a highcut frequency of 120 Hz to 20 kHz to a position on a log10 scale, so 0.5 gives
 * about 1549 Hz. It maps position linearly onto raw values 22611 to 56622.
 */
package lorviDex.dynamics;

import lorviDex.scale2.LogParameter;

public final class HighcutParameter extends LogParameter {
	private static final double logMin = Math.log10(120);
	private static final double logMax = Math.log10(20000);
	private static final double logRange = logMax - logMin;
	
	public final float toNormalized(float value) {
		return (float)( ( Math.log10(value) - logMin ) / logRange );
	}
	public final float toValue(float position) {
		return (float)Math.pow(10, logMin + logRange * position );
	}
	public final float toRaw(float position) {
		return 22611+34011*position;
	}
	public final float toPosition(float raw) {
		return (raw-22611)/34011;
	}
	public final String getLabel() {
		return "Highcut";
	}
}
