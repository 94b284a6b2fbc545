/*
 * Ratio converter over four contiguous segments from 1 to 20, with raw values ten times the ratio
 * as ScaledParam defines; raw 25 shows as 2.5 with one decimal and no unit.
 */
package lorviDex.dynamics9;

import lorviDex.util3.Formats;

public final class RatioParam extends ScaledParam {

   public RatioParam() {
       super(new Segment[]{
               new Segment(1, 2,  0.1F),
               new Segment(2, 5,  0.2F),
               new Segment(5, 10,  0.5F),
               new Segment(10, 20,  1.0F)
       });

  }

  @Override
  public final String getLabel() {
    return "Ratio";
  }

  @Override
  public final String formatWithUnit(float position) {
    return formatNumber(position);

  }

  @Override
  public final String formatNumber(float position) {
    float value = toValue(position);
    return Formats.formatDecimal(value, 1, false);
  }
}
