/*
 * Builds the DCA assignment of a strip as a GroupData. It creates one boolean per DCA in the
 * model, each at the address pairAddress gives for the strip's group index and the DCA number,
 * registers each with the lookup, and combines them into a BitmaskSetting keyed under "grp/dca".
 * The same setting object is also stored as the mute group.
 */
package lorviDex.stripitems;

import lorviDex.setting.BitmaskSetting;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.dev.address.AddressMap;
import lorviDex.strips.AbstractStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public final class DcaGroupFactory extends GroupData {
   public static GroupData createDcaGroup(AbstractStrip channel, AddressMap set) {
      GroupData target = new GroupData();
      MixerBase context = channel.target;
      ValueListener bus = channel.lookup;
      // With zero DCAs in the model, the array is empty and the bitmask is built from no
      // properties.
      Property[] values = new Property[context.model.dcas.count];

      for(int i = 0; i < values.length; ++i) {
         values[i] = context.connector.createBoolean(set.getIndex() + "/" + set.pairAddress(channel.groupIndex, i), false);
         bus.register(values[i]);
      }

      target.dca = new BitmaskSetting(values, set.getIndex() + "/grp/dca");
      // mute and dca refer to one object, so a change through either is seen through both.
      target.mute = target.dca;
      return target;
   }
}
