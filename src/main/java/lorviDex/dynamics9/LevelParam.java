/*
 * Converts level positions through six contiguous segments from -138 to 10, with raw values 64
 * times the converted value, and shares one options array across all instances.
 */
package lorviDex.dynamics9;

import lorviDex.converter.Option;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.util3.Formats;

public class LevelParam extends PiecewiseConverter {
    /**
     * Static and filled only by the first constructor call, so every later LevelParam returns the
     * options built from that first instance.
     */
    private static Option[] options;

    public LevelParam() {

    super(new Segment[]{
          new Segment(-138, -105, 33),
          new Segment(-105, -70, 5),
          new Segment(-70, -60, 1),
          new Segment(-60, -41, 0.5F),
          new Segment(-41, -10, 0.2F),
          new Segment(-10, 10, 0.1F)});

    if (options == null)
      options = Option.createDefaultOptions(this);
  }

  @Override
  public final Option[] createOptions() {
    return options;
  }

  @Override
  public final float toPosition(float value) {
      // Raw -640 becomes -10.0 before normalizing; toRaw multiplies by 64 and rounds back.
      float real =  value / 64;
      return toNormalized(real);
  }


  @Override
  public float toRaw(float position) {
      float real =  toValue(position) * 64;
    return Math.round(real);
  }

  @Override
  public final String formatWithUnit(float position) {
    // Position zero is shown as minus infinity rather than the bottom segment value; formatNumber
    // has no such case and neither adds a unit.
    if (position == 0)
      return "-\u221E";

    float value = toValue(position);
    return Formats.formatDecimal(value, 1, true);
  }

  @Override
  public final String formatNumber(float position) {
    float value = toValue(position);
    return Formats.formatDecimal(value, 1, true);
  }

  @Override
  public final String getLabel() {
    return "Level";
  }
}
