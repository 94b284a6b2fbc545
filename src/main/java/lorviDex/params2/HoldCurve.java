/*
 * Hold-time parameter on four rounded segments from 2.2 to 2000. Its raw value is one tenth of the
 * curve's: toRaw divides the superclass result by 10, and toPosition multiplies by 10 first.
 */
package lorviDex.params2;

import lorviDex.converter.PiecewiseConverter.Segment;
import lorviDex.dynamics9.RoundedParam;

final class HoldCurve extends RoundedParam {
    public HoldCurve() {
        super(new Segment[]{
                new Segment(2.2f, 20.0f, 0.2f),
                new Segment(20.0f, 100.0f, 10.0f),
                new Segment(100.0f, 200.0f, 20.0f),
                new Segment(200.0f, 2000.0f, 50.0f)
        });
    }

    @Override
    public final float toRaw(float position) {
        // For example, a superclass result of 150 becomes raw 15, and toPosition turns 15 back
        // into 150.
        return super.toRaw(position) / 10f;
    }

    @Override
    public final float toPosition(float eqParam) {
        return super.toPosition(eqParam * 10f);
    }

    @Override
    public final String getLabel() {
        return "Hold";
    }
}
