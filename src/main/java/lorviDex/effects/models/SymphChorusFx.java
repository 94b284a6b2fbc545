/*
 * Symphonic chorus using only params slots 2 and 3, as two plain float controls for frequency and
 * depth, listed in that order under "Modulation".
 */
package lorviDex.effects.models;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;

public final class SymphChorusFx extends EffectPart {
  public final Property<Float> frequency;
  public final Property<Float> depth;

  public SymphChorusFx(EffectBase parent) {
    super(parent);

    this.frequency = parent.params[2].createFloatSetting("Frequency");
    this.depth = parent.params[3].createFloatSetting("Depth");
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[]{
        this.frequency,
        this.depth
    };
  }

  @Override
  public final String getId() {
    return "Symph Chorus";
  }

  @Override
  public final String getLabel() {
    return "Modulation";
  }
}
