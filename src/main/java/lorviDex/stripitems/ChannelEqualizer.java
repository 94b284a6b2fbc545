/*
 * Builds a 28-band graphic EQ from one block. It creates an on switch at address 4096, default
 * true, and one float per band at addresses 4103 to 4130, each using the width converter and
 * registered with the strip's lookup. getBandFrequencies returns 28 frequencies, 31 to 16000, one
 * for each entry of values.
 */
package lorviDex.stripitems;

import lorviDex.binding2.NotBinding;
import lorviDex.dev.offset.Offset690Block;
import lorviDex.events.ValueListener;
import lorviDex.eq.GraphicEq;
import lorviDex.property.Property;
import lorviDex.strips.AbstractStrip;

public final class ChannelEqualizer extends GraphicEq {
   public ChannelEqualizer(AbstractStrip channel, Offset690Block block) {
      final ValueListener owner = channel.lookup;

      enabled = channel.target.connector.createBoolean(block.getIndex() + "/4096", true);
      owner.register(enabled);
      // The stored switch is replaced by its inverted view
      enabled = new NotBinding(enabled);
      values = new Property[28];

      for(int i = 0; i < values.length; ++i) {
         // Example: i = 0 uses address 4103 and i = 27 uses 4130.
         values[i] = channel.target.connector.createFloat(block.getIndex() + "/" + (4103 + i), 0f, channel.context.widthConverter);
         owner.register(values[i]);
      }

   }

   @Override
   public float[] getBandFrequencies() {
      return new float[]{31, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630,
            800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000};
   }
}
