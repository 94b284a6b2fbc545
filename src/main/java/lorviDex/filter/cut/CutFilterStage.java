package lorviDex.filter.cut;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.Band;
import lorviDex.property.Property;

/**
 * Serves as the shared base for the low-cut and high-cut bands. It stores an enabled flag and a
 * frequency property, and its level uses the frequency. Of the Band getters only getFreq returns a
 * property; the rest return null, apply does nothing, and the peak is constant. Subclasses supply
 * process and the names.
 */
public abstract class CutFilterStage implements Band {
  /**
   * Read by subclasses in process to report whether the band is active.
   */
  protected final Property<Boolean> enabled;
  protected final Property<Float> frequency;

  public CutFilterStage(Property<Boolean> enabled, Property<Float> frequency) {
    this.enabled = enabled;
    this.frequency = frequency;
  }

  @Override
  public final Property<Boolean> getEnabled() {
    return null;
  }

  @Override
  public final Property<Float> getFreq() {
    return this.frequency;
  }

  @Override
  public final Property<Float> getGain() {
    return null;
  }

  @Override
  public final Property<Float> getQ() {
    return null;
  }

  @Override
  public final float readLevel(ConverterSet converterSet, int index) {
    // The stored value goes to a position and back through the frequency's own converter. The
    // resulting value is then mapped to a position by the set's secondary converter.
    BaseConverter convertOffset400 = this.frequency.getConverter2();
    return converterSet.secondaryConverter.toPosition(convertOffset400.toValue(convertOffset400.toPosition(this.frequency.getValue().floatValue())));
  }

  @Override
  public final float readPeak(ConverterSet converterSet, int index) {
    // Constant regardless of the arguments.
    return 0.5f;
  }

  @Override
  public final void apply() {
  }

  @Override
  public final Property<Integer> getType() {
    return null;
  }
}
