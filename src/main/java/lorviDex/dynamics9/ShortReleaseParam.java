/*
 * Shorter release-time converter used for the gate, with three contiguous segments from 20 to 500
 * and the same "Release" label.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter.Segment;

public final class ShortReleaseParam extends SegmentedParam {

    public ShortReleaseParam() {
        super(new Segment[]{
                new Segment(20, 100, 10),
                new Segment(100, 200, 20),
                new Segment(200, 500, 50),
        });
    }

    @Override
    public final String getLabel() {
        return "Release";
    }

}
