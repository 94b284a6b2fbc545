/*
 * Common reverb descriptor with six float controls that subclasses assign in their constructors.
 * The series always returns them as low cut, high cut, predelay, decay, HF decay and HF slope,
 * under the label "Reverb".
 */
package lorviDex.effects.models;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;

public abstract class ReverbBase extends EffectPart {
  /**
   * Fields start null; a subclass that skips one leaves a null in the series.
   */
  public Property<Float> lfCut;
  public Property<Float> hfCut;
  public Property<Float> predelay;
  public Property<Float> decay;
  public Property<Float> hfDecay;
  public Property<Float> hfSlope;

  public ReverbBase(EffectBase parent) {
    super(parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[]{
        this.lfCut,
        this.hfCut,
        this.predelay,
        this.decay,
        this.hfDecay,
        this.hfSlope
    };
  }

  @Override
  public final String getLabel() {
    return "Reverb";
  }
}
