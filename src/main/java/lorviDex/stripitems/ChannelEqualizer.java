package lorviDex.stripitems;

import lorviDex.binding2.NotBinding;
import lorviDex.dev.offset.Offset690Block;
import lorviDex.events.ValueListener;
import lorviDex.processing.BandGroup;
import lorviDex.property.Property;
import lorviDex.strips.AbstractStrip;

/**
 * Graphic EQ with 28 band gains at consecutive sub-addresses from 4103 to 4130.
 */
public final class ChannelEqualizer extends BandGroup {
   public ChannelEqualizer(AbstractStrip channel, Offset690Block block) {
      final ValueListener owner = channel.lookup;

      bypass = channel.target.connector.createBoolean(block.getPrefix() + "/4096", true);
      owner.register(bypass);
      // The stored switch is replaced by its inverted view
      bypass = new NotBinding(bypass);
      bands = new FloatProperty[28];

      for(int i = 0; i < bands.length; ++i) {
         bands[i] = channel.target.connector.createFloat(block.getPrefix() + '/' + (4103 + i), 0f, channel.context.graphicEq);
         owner.register(bands[i]);
      }

   }
}
