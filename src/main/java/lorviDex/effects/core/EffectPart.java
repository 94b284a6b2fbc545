/*
 * Base for effect descriptors, keeping the channel whose params slots a model binds in its
 * constructor.
 */
package lorviDex.effects.core;

import lorviDex.module.ModuleDescriptor;

public abstract class EffectPart extends ModuleDescriptor {
  protected final EffectBase parent;

  public EffectPart(EffectBase parent) {
    this.parent = parent;
  }
}
