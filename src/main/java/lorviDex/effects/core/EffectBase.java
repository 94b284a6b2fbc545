/*
 * Gives each effect channel one shared array of setting factories, which each effect model reads
 * from fixed slot indices.
 */
package lorviDex.effects.core;

import lorviDex.module.ModuleBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.setting.SettingFactory;

public abstract class EffectBase extends ModuleBase {
  /**
   * The subclass creates and registers the slots; this class only stores the array.
   */
  @Traversal
  public final SettingFactory[] params;

  public EffectBase(Property<ModuleDescriptor> moduleDescriptorProperty, SettingFactory[] params) {
    super(moduleDescriptorProperty);
    this.params = params;
  }
}
