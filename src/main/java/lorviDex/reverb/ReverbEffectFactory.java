/*
 * Builds sixteen effect slots plus shared gauge arrays, then gives each slot's view a
 * ChannelState. Each slot gets its own property starting at null, and an EffectCreator builds the
 * effect for it, so ReverbEffect or ExtendedReverbEffect can be plugged in; buildState then picks
 * gauges by slot number.
 */
package lorviDex.reverb;

import lorviDex.property.BaseProperty;
import lorviDex.module.ModuleDescriptor;
import lorviDex.gauge.Gauge;
import lorviDex.gauge.MaxGauge;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleRegistry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class ReverbEffectFactory extends ModuleRegistry<ReverbEffect> {
   public ReverbEffectFactory(MixerBase<?> mixer, ReverbEffectFactory.EffectCreator creator) {
      this.styles = new Gauge[96];

      int i;
      for(i = 0; i < this.styles.length; ++i) {
         this.styles[i] = new Gauge();
      }

      this.labelsByModule = new MaxGauge[64];

      for(i = 0; i < this.labelsByModule.length; ++i) {
         this.labelsByModule[i] = new MaxGauge();
      }

      this.groups = new Property[16];
      this.modules = new ReverbEffect[this.groups.length];

      for(i = 0; i < this.groups.length; ++i) {
         this.groups[i] = BaseProperty.createValue((ModuleDescriptor)null);
         this.modules[i] = creator.create(this.groups[i], i, mixer);
      }

   }

   @Override
   public final ChannelState buildState(int index, MixerBase<?> mixer) {
      ChannelState state = new ChannelState(index, this);
      // count steps by six per slot, so slot 3 gets 18 and slot 15 gets 90.
      state.count = index * 6;
      // Every state shares this same styles array rather than a per-slot copy.
      state.palettes = this.styles;
      MaxGauge[] brushes = this.labelsByModule;
      // each slot takes four consecutive brushes
      index <<= 2;
      // With 64 MaxGauges and four per slot, index must lie in 0 to 15; slot 15 reads brushes 60
      // to 63, and a higher index would overrun the array.
      state.primaryBrush = brushes[index];
      state.secondaryBrush = brushes[index + 1];
      state.tertiaryBrush = brushes[index + 2];
      state.quaternaryBrush = brushes[index + 3];
      return state;
   }

   /**
    * Any constructor with this signature fits, such as ExtendedReverbEffect::new.
    */
   public interface EffectCreator {
      ReverbEffect create(Property<ModuleDescriptor> slot, int index, MixerBase<?> mixer);
   }
}
