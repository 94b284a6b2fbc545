/*
 * Maps a position onto raw values in reverse, 0 to 6272 and 1 to 0, and toPosition undoes it.
 */
package lorviDex.dynamics;

import lorviDex.scale2.QScale;

public final class InvertedParameter extends QScale {
	public final float toRaw(float value) {
		return (1-value) * 6272;
	}
	public final float toPosition(float raw) {
		return 1 - raw / 6272;
	}
}
