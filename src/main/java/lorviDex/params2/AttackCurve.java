/*
 * Attack-time parameter built on six rounded piecewise segments spanning 0.01 to 957. The
 * increment grows from 0.01 at the low end to 10 at the top.
 */
package lorviDex.params2;

import lorviDex.dynamics9.RoundedParam;
import lorviDex.converter.PiecewiseConverter.Segment;

final class AttackCurve extends RoundedParam {
    public AttackCurve() {
        super(new Segment[]{
                new Segment(0.01f, 0.1f, 0.01f),
                new Segment(0.1f, 1.0f, 0.1f),
                new Segment(1.0f, 5.0f, 0.5f),
                new Segment(5.0f, 10.0f, 1.0f),
                new Segment(10.0f, 50.0f, 5.0f),
                new Segment(50.0f, 957.0f, 10.0f),
        });
    }

    @Override
    public final String getLabel() {
        return "Attack";
    }
}
