/*
 * Holds the ratio table that RatioSwitch picks for mode 4 and multiplies position by 10240 to get
 * the raw value. Display text comes from formatWithUnit rather than from labels.
 */
package lorviDex.dynamics;

import lorviDex.converter.RatioConverter;
import lorviDex.util3.Formats;

final class RatioParameter extends RatioConverter {
	/**
	 * Ascending ratios from 1 to 1000 are followed by negative values from -8 to -1; ratioLabels
	 * is sized to the same 41 entries.
	 */
	public static float ratioValues[] = {1, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2, 2.1f, 2.2f, 2.3f, 2.5f, 2.8f, 2.9f, 3, 3.5f, 3.6f, 3.9f, 4, 4.2f, 4.8f, 5, 5.5f, 6, 8, 9, 10, 11, 20, 40, 1000, -8, -5, -3, -2, -1.75f, -1.5f, -1.3f, -1}; 
	private static final String[] ratioLabels = new String[41];
	
	public RatioParameter() {
		super(ratioLabels, ratioValues);
	}
	public final float toRaw(float value) {
		return 10240 * value;
	}
	public final float toPosition(float raw) {
		return raw / 10240;
	}
	public final String formatWithUnit(float position) {
		float value = toValue(position);
		// Only the 1000 entry exceeds 60 and shows as Inf.; all others, negatives included, print
		// with two decimals followed by :1.
		return (value > 60) ? "Inf." : Formats.formatDecimal(value, 2, false) + ":1";
	}
	public final float getStep() {
		return 1.2f;
	}

}
