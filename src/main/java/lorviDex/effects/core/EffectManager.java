/*
 * Registry of the mixer's four effect channels. Each group gets its own descriptor property,
 * starting null, and its own EffectChannel built with the group's index. Sixteen max gauges sit in
 * one flat array, four per group, and buildState hands a group its four gauges in order.
 */
package lorviDex.effects.core;

import lorviDex.model.ChannelState;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class EffectManager extends ModuleRegistry<EffectBase> {
  public final Property<float[]> coefficients = BaseProperty.createValue(new float[80]);

  @SuppressWarnings("unchecked")
  public EffectManager(MixerBase<?> mixer) {
    super();
    // Four gauges per group times four groups.
    this.labelsByModule = new MaxGauge[16];
    for (int i = 0; i < this.labelsByModule.length; i++) {
      this.labelsByModule[i] = new MaxGauge();
    }

    this.groups = new Property[4];
    this.modules = new EffectBase[groups.length];

    for (int i = 0; i < groups.length; i++) {
      Property<ModuleDescriptor> property = BaseProperty
          .createValue((ModuleDescriptor) null);
      groups[i] = property;
      modules[i] = new EffectChannel(property, i, mixer);
    }
  }

  @Override
  public final ChannelState buildState(int moduleGroupIndex, MixerBase<?> model) {
    ChannelState state = new ChannelState(moduleGroupIndex, this);

    // Shifting left by 2 multiplies by 4, so group 2 uses gauges 8, 9, 10 and 11; an index outside
    // 0 to 3 runs past the array.
    final int offset = (moduleGroupIndex << 2);
    state.primaryBrush = labelsByModule[offset];
    state.secondaryBrush = labelsByModule[1 + offset];
    state.tertiaryBrush = labelsByModule[2 + offset];
    state.quaternaryBrush = labelsByModule[3 + offset];

    return state;
  }
}
