/*
 * Draws a second-order response at the converted cut frequency. It reports whether the band is
 * enabled and names itself Highcut or HC.
 */
package lorviDex.filter.cut;

import lorviDex.converter.BaseConverter;
import lorviDex.filter.BandResponse;
import lorviDex.property.Property;

public final class HighCutFilter extends CutFilterStage {
  public HighCutFilter(Property<Boolean> enabled, Property<Float> frequency) {
    super(enabled, frequency);
  }

  @Override
  public final boolean process(BandResponse response, float[] values, int index, boolean highlight) {
    BaseConverter convertOffset400 = this.frequency.getConverter2();
    // Uses the same converter round trip as readLevel. The values are filled even when disabled,
    // and the return value only reports the flag.
    response.fillSecondOrder(convertOffset400.toValue(convertOffset400.toPosition(this.frequency.getValue().floatValue())), values);
    return this.enabled.getValue().booleanValue();
  }

  @Override
  public final String getName() {
    return "Highcut";
  }

  @Override
  public final String getShortName() {
    return "HC";
  }
}
