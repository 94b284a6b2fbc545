/*
 * Attack converter used for the gate in ParamSet, built from five contiguous segments that span
 * 0.1 to 200, keeping the same "Attack" label.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter.Segment;

final class FastAttackParam extends SegmentedParam {

    public FastAttackParam() {
       super(new Segment[]{
                new Segment(0.1F, 1F,  0.1F),
                new Segment(1F, 5F,   0.5F),
                new Segment(5F, 10F,  1F),
               new Segment(10F, 50F,  5F),
               new Segment(50, 200,  10F),
        });
    }

    @Override
    public final String getLabel() {
        return "Attack";
    }

}
