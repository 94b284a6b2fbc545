/*
 * Owns the four effects slots and the state their views read. The constructor pairs each slot with
 * its own descriptor property and creates sixteen gauges, four per slot. buildState then
 * assembles, for one slot index, a channel state holding the shared level property, an offset from
 * the index, a source list built from the mixer's channels, and that slot's four gauges.
 */
package lorviDex.xairfx;

import lorviDex.channel.Channel;
import lorviDex.gauge.MaxGauge;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleRegistry;

public final class FxSlotSet extends ModuleRegistry<FxSlot> {
   /**
    * Every state from buildState is handed this same property object, not a copy.
    */
   public final Property<float[]> levels = BaseProperty.createValue(new float[80]);

   public FxSlotSet(MixerBase<?> delegate) {
      this.labelsByModule = new MaxGauge[16];

      for (int i = 0; i < this.labelsByModule.length; i++) {
         this.labelsByModule[i] = new MaxGauge();
      }

      // modules takes its length from groups, so the slot count is set by this one literal; the 16
      // gauges must stay at four times that count for buildState's lookups.
      this.groups = new Property[4];
      this.modules = new FxSlot[this.groups.length];

      for (int slot = 0; slot < this.groups.length; slot++) {
         this.groups[slot] = BaseProperty.createValue(null);
         // Each slot gets its own descriptor property, starting at null, and the base path "/fx/",
         // which FxSlot extends to "/fx/1" through "/fx/4".
         this.modules[slot] = new FxSlot("/fx/", slot, delegate, this.groups[slot]);
      }
   }

   @Override
   public final ChannelState buildState(int index, MixerBase<?> mixer) {
      ChannelState state = new ChannelState(index, this);
      state.values = this.levels;
      // Ten times the slot index, so index 2 gives 20 and index 3 gives 30.
      state.count = index * 10;
      // Only channels with an insert are listed as sources.
      Channel[] channels = mixer.filterChannels(channel -> hasPatch(channel));
      KeyedValue[] labels = new KeyedValue[channels.length + 1];
      // Entry 0 is Off with key 0; channels use their slot index plus one, so a channel at slot
      // index 0 gets key 1 and never collides with Off.
      labels[0] = KeyedValue.of("Off", 0);

      for (int i = 1; i <= channels.length; i++) {
         Channel channel = channels[i - 1];
         labels[i] = KeyedValue.of(channel.toString(), channel.slot.index + 1);
      }

      state.labels = labels;
      // four gauges per slot
      int gaugeBase = index << 2;
      // index << 2 is index * 4, so index 3 takes gauges 12 to 15; index must be 0 to 3 or these
      // lookups throw.
      state.primaryBrush = this.labelsByModule[gaugeBase];
      state.secondaryBrush = this.labelsByModule[gaugeBase + 1];
      state.tertiaryBrush = this.labelsByModule[gaugeBase + 2];
      state.quaternaryBrush = this.labelsByModule[gaugeBase + 3];
      return state;
   }

   private static boolean hasPatch(Channel channel) {
      return channel.insert != null;
   }
}
