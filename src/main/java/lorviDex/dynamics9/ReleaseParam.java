/*
 * Release-time converter built from four contiguous segments covering 5 to 900, with the third
 * argument growing from 5 to 100.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter.Segment;

public final class ReleaseParam extends SegmentedParam {

  public ReleaseParam() {
      super(new Segment[]{
              new Segment(5, 60, 5),
              new Segment(60, 200, 20),
              new Segment(200, 500, 50),
              new Segment(500, 900, 100),
      });
  }

  @Override
  public final String getLabel() {
    return "Release";
  }

}
