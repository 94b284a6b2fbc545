/*
 * Converts values over 0 to 32764 with a millisecond suffix. The normalized and value conversions
 * scale by 96, while the position and raw conversions use the base mapping unscaled.
 */
package lorviDex.dynamics3;

import lorviDex.converter.UnitConverter;
import lorviDex.util3.Formats;

public final class DelayTimeScale extends UnitConverter {

    public DelayTimeScale() {
	super(0f, 32764f, 1, 0, " ms");
    }

    @Override
    public final float toPosition(float value) {
	return super.toNormalized(value);
    }

    @Override
    public final float toRaw(float p) {
	return super.toValue(p);
    }

    @Override
    public final float toNormalized(float value) {
	// Multiplies by 96 and rounds, so 10.0 becomes 960 before base normalization; toValue divides
	// by 96 to undo this.
	return super.toNormalized(Math.round(value * 96));
    }

    @Override
    public final float toValue(float value) {
	return super.toValue(value) / 96;
    }

    @Override
    public final String formatNumber(float value) {
	return Formats.formatDecimal(toValue(value), 2, false);
    }

    @Override
    public final String getLabel() {
	return "Delay";
    }

}
