/*
 * Release-time parameter on five rounded segments from 5 to 5000. The increment rises from 5 to
 * 120 as the value grows.
 */
package lorviDex.params2;

import lorviDex.dynamics9.RoundedParam;
import lorviDex.converter.PiecewiseConverter.Segment;

final class ReleaseCurve extends RoundedParam {
    public ReleaseCurve() {
        super(new Segment[]{
                new Segment(5.0f, 60.0f, 5.0f),
                new Segment(60.0f, 200.0f, 20.0f),
                new Segment(200.0f, 500.0f, 50.0f),
                new Segment(500.0f, 900.0f, 100.0f),
                new Segment(900.0f, 5000.0f, 120.0f),
        });
    }

    @Override
    public final String getLabel() {
        return "Release";
    }
}
