/*
 * Maps a normalized position logarithmically onto Q, running from 10 at position 0 down to 0.3 at
 * position 1. Raw values equal positions.
 */
package lorviDex.dynamics8;

import lorviDex.scale.ScaledConverter;
import lorviDex.util3.Formats;

public final class QParam extends ScaledConverter {
	public QParam() { super(0.01388888889f); }

	@Override  
	public final float toRaw(float position) { return position; }

	@Override
	public final float toPosition(float raw) { return raw; }	

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized);
	}

	@Override
	public String formatNumber(float normalized) {
		return Formats.formatDecimal(toValue(normalized), 1, false);
	}

	@Override
	public final float normalizedValue(float in, float out) {
		// Divides the Q value at out by in, converts the result back to a position and clamps it.
		// For example, Q 2 with in 2 returns the position of Q 1.
		return clampPosition(toNormalized(toValue(out) / in));
	}

	@Override
	public final float toNormalized(float value) {
		// log10(10) is 1, and -1.5228788 is log10(0.3) - 1. So Q 10 gives 0 and Q 0.3 gives 1.
		return (float) (Math.log10(value) - 1) / -1.5228788f;
	}

	@Override
	public final float toValue(float normalized) {
		float scaled = 1 + normalized * -1.5228788f;
		// Normalized 0.5 gives 10^0.2385606, about 1.73. At or past the top end, the method
		// returns exactly 0.3.
		return scaled <= -0.52287877f ? 0.3f : (float) Math.pow(10, scaled);
	}

	@Override
	public String getLabel() { return "Q"; }
}
