/*
 * Defines an attack-time converter by handing SegmentedParam eight contiguous segments from 0.3 to
 * 100, each starting where the previous one ends, with the third argument generally growing toward
 * the top.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter.Segment;

public final class AttackParam extends SegmentedParam {
  public AttackParam() {
     super(new Segment[]{
             new Segment(0.3F, 1,  0.1F),
             new Segment(1, 5,  0.5F),
             new Segment(5, 6.5F,  1.5F),
             new Segment(6.5F, 9.5F,  1.0F),
             new Segment(9.5F, 12,  2.5F),
             new Segment(12, 20,  2.0F),
             new Segment(20, 50,  5.0F),
             new Segment(50, 100,  10.0F),
     });
  }

    @Override
  public final String getLabel() {
    return "Attack";
  }

}
