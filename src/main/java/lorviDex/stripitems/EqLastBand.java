/*
 * Marks the last parametric band: it is built like the first band but offers a different type
 * list.
 */
package lorviDex.stripitems;

import lorviDex.dev.offset.Offset420Block;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.parameter.PeqControl;

public final class EqLastBand extends EqFirstBand {
   EqLastBand(ChannelBuilder<?> channel, int index, Offset420Block block, PeqControl set) {
      super(channel, index, block, set);
   }

   @Override
   final BaseConverter createTypeParam() {
      // Same layout as the parent's list, with (2, 3) and (5, 2) in place of (3, 4) and (4, 1).
      return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(2, 3), FilterTypes.create(5, 2), FilterTypes.create(0, 0)});
   }
}
