/*
 * Converts a lowcut frequency of 20 Hz to 5 kHz to a position on a log10 scale, so 0.5 gives about
 * 316 Hz. It maps position linearly onto raw values 10699 to 47406.
 */
package lorviDex.dynamics;

import lorviDex.scale2.LogParameter;

public final class LowcutParameter extends LogParameter {
	private static final double logMin = Math.log10(20);
	private static final double logMax = Math.log10(5000);
	private static final double logRange = logMax - logMin;
	
	public final float toNormalized(float value) {
		return (float)( ( Math.log10(value) - logMin ) / logRange );
	}
	public final float toValue(float position) {
		return (float)Math.pow(10, logMin + logRange * position );
	}
	public final float toRaw(float position) {
		return 10699+36707*position;
	}
	public final float toPosition(float raw) {
		return (raw-10699)/36707;
	}
	public final String getLabel() {
		return "Lowcut";
	}
}
