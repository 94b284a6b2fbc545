/*
 * Maps a 0-to-1 position linearly onto -18 to +18 dB, so 0.5 gives 0 dB and 12 dB gives (12 + 18)
 * / 36 = 0.833.
 */
package lorviDex.dynamics;

import lorviDex.scale2.DbScale;

final class GainParameter extends DbScale {
	public GainParameter() {
		super(1/360f, 1);
	}
	
	public final float toNormalized(float value) {
		return ( value - -18 ) / 36;
	}
	public final float toValue(float position) {
		return -18+36*position;
	}
	public final String getLabel() {
		return "Gain";
	}
}
