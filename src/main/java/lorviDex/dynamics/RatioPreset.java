/*
 * Holds the 41 ratios from 1 to 1000 that DynamicsParameters returns for the curve and output
 * converters, each with a ready-made label. Position maps to raw by a factor of 10368, so 0.5
 * gives 5184.
 */
package lorviDex.dynamics;

import lorviDex.converter.RatioConverter;

final class RatioPreset extends RatioConverter {
	public static float presetValues[] = {1, 1.03f, 1.05f, 1.07f, 1.1f, 1.15f, 1.2f, 1.25f, 1.3f, 1.35f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2, 2.3f, 2.5f, 2.7f, 3, 3.3f, 3.5f, 3.7f, 4, 4.3f, 4.5f, 4.7f, 5, 5.3f, 5.5f, 5.7f, 6, 7, 8, 10, 12, 16, 20, 40, 1000};
	/**
	 * Labels pair with presetValues index by index, and the 1000 entry is shown as Inf.
	 */
	private static final String[] presetLabels = {"1:1", "1.03:1", "1.05:1", "1.07:1", "1.1:1", "1.15:1", "1.2:1", "1.25:1", "1.3:1", "1.35:1", "1.4:1", "1.5:1", "1.6:1", "1.7:1", "1.8:1", "1.9:1", "2:1", "2.3:1", "2.5:1", "2.7:1", "3:1", "3.3:1", "3.5:1", "3.7:1", "4:1", "4.3:1", "4.5:1", "4.7:1", "5:1", "5.3:1", "5.5:1", "5.7:1", "6:1", "7:1", "8:1", "10:1", "12:1", "16:1", "20:1", "40:1", "Inf."};
	
	public RatioPreset() {
		super(presetLabels, presetValues);
	}
	public final float toRaw(float value) {
		return 10368 * value;
	}
	public final float toPosition(float raw) {
		return raw / 10368;
	}
	public final float getStep() {
		return 1.2f;
	}
}
