/*
 * Draws a response through fillLowPassQ at the converted frequency with a Q of 1. It reports the
 * enabled flag and names itself Lowcut or LC.
 */
package lorviDex.filter.cut;

import lorviDex.converter.BaseConverter;
import lorviDex.filter.BandResponse;
import lorviDex.property.Property;

public final class LowCutFilter extends CutFilterStage {
  public LowCutFilter(Property<Boolean> enabled, Property<Float> frequency) {
    super(enabled, frequency);
  }

  @Override
  public final boolean process(BandResponse response, float[] values, int index, boolean highlight) {
    BaseConverter convertOffset400 = this.frequency.getConverter2();
    // Uses the same converter round trip as readLevel. The values are filled whether or not the
    // band is enabled.
    response.fillLowPassQ(convertOffset400.toValue(convertOffset400.toPosition(this.frequency.getValue().floatValue())), values, 1.0F);
    return this.enabled.getValue().booleanValue();
  }

  @Override
  public final String getName() {
    return "Lowcut";
  }

  @Override
  public final String getShortName() {
    return "LC";
  }
}
