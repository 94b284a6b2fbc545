/*
 * Placeholder descriptor for any model id the channel does not recognize: it binds no params slots
 * and returns an empty series under the label "Misc".
 */
package lorviDex.effects.models;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;

public final class UnassignedFx extends EffectPart {
  public UnassignedFx(EffectBase parent) {
    super(parent);
  }

  @Override
  public final String getId() {
    return "Unassigned";
  }

  @Override
  public final String getLabel() {
    return "Misc";
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property<Float>[] getSeries() {
    return new Property[0];
  }
}
