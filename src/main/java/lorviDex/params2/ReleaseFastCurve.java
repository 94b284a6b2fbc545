/*
 * Gate release curve on four rounded segments from 2.2 to 3700. It shares HoldCurve's first two
 * segments but not its divide-by-ten raw scaling.
 */
package lorviDex.params2;

import lorviDex.dynamics9.RoundedParam;
import lorviDex.converter.PiecewiseConverter.Segment;

final class ReleaseFastCurve extends RoundedParam {
    public ReleaseFastCurve() {
        super(new Segment[]{
                new Segment(2.2f, 20.0f, 0.2f),
                new Segment(20.0f, 100.0f, 10.0f),
                new Segment(100.0f, 500.0f, 20.0f),
                new Segment(500.0f, 3700.0f, 50.0f)
        });
    }

    @Override
    public final String getLabel() {
        return "Release";
    }
}
