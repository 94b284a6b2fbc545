/*
 * Turns tap intervals reported by an IntervalAverager into a value for a bound float parameter, in
 * that parameter's unit.
 */
package lorviDex.tapblink;

import lorviDex.converter.BaseConverter;
import lorviDex.mm.DoubleListener;
import lorviDex.mm.IntervalAverager;
import lorviDex.property.Property;

public final class TapRateParameter implements DoubleListener {

	public final IntervalAverager tapInput;
	private Property<Float> param;
	public BaseConverter curve;

	public TapRateParameter() {
		tapInput = new IntervalAverager(this);
	}

	public final void setParameter(Property<Float> param) {
		this.param = param;
		curve = param.getConverter2();
	}

	@Override
	public final void onValue(double msec) {
		if (param == null) {
			return;
		}
		final String suffix = curve.getSuffix();
		// Milliseconds are converted to the parameter's unit, so 500 ms becomes 0.5 s or 1000/500
		// = 2 Hz. The normalized position is then clamped to 0..1 before it is mapped back to a
		// raw value.
		if (" s".equals(suffix)) {
			msec /= 1000.0;
		} else if (" Hz".equals(suffix)) {
			msec = 1000.0 / msec;
		}

		float pos = Math.max(0, Math.min(1, curve.toNormalized((float)msec)));
		final float raw = curve.toRaw(pos);

		param.setValue(raw, this);
	}
}
