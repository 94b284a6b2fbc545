/*
 * Gain parameter covering values -5 to 58 in 63 unit steps. The default position 5/63 converts
 * back through toValue to 0, since 5/63 × 63 − 5 = 0.
 */
package lorviDex.dynamics9;

public final class ScaledGainParam extends GainParam {
	private boolean active = false;
	private static final float minValue = -5;

	public ScaledGainParam() {
		super(1 / 63f);
	}

	@Override
	public final float getDefaultPosition() {
		return 5 / 63f;
	}

	@Override
	public final float toNormalized(float value) {
		return (value - minValue) / 63;
	}

	@Override
	public final float toValue(float value) {
		return (value * 63) + minValue;
	}

}
