/*
 * Holds the 41 ratio steps that RatioSwitch picks for mode 5 and multiplies position by 10240 for
 * the raw value. It prints ratios below 2 with two decimals and larger ones with one.
 */
package lorviDex.dynamics;

import lorviDex.converter.RatioConverter;
import lorviDex.util3.Formats;

final class SoftRatioParameter extends RatioConverter {
	public static float softRatioValues[] = {1, 1.23f, 1.4f, 1.5f, 1.75f, 1.9f, 2, 2.2f, 2.4f, 2.5f, 2.7f, 2.8f, 2.9f, 3, 3.1f, 3.2f, 3.5f, 3.6f, 3.8f, 3.9f, 4, 4.2f, 4.4f, 4.5f, 5, 5.2f, 5.6f, 5.8f, 6, 6.5f, 6.8f, 7, 8, 8.5f, 9, 10, 15, 20, 30, 60, 1000};
	private static final String[] softRatioLabels = new String[41];
	
	public SoftRatioParameter() {
		super(softRatioLabels, softRatioValues);
	}
	public final float toRaw(float value) {
		return 10240 * value;
	}
	public final float toPosition(float raw) {
		return raw / 10240;
	}
	public final String formatWithUnit(float position) {
		float value = toValue(position);
		// Only the 1000 entry passes 60, so it alone prints as Inf.; 1.23 keeps two decimals while
		// 2.4 is shown with one.
		if(value > 60) return  "Inf.";
		if(value<2) return Formats.formatDecimal(value, 2, false) + ":1";
		return Formats.formatDecimal(value, 1, false) + ":1";
	}
	public final float getStep() {
		return 1.2f;
	}

}
