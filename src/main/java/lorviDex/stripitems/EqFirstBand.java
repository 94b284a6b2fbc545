/*
 * Gives a band a type selector at address 4114 plus the band index, built from the list returned
 * by createTypeParam. The subclass for the last band overrides that method to supply a different
 * list.
 */
package lorviDex.stripitems;

import lorviDex.dev.offset.Offset420Block;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.labels2.ConverterBinding;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.parameter.PeqControl;

public class EqFirstBand extends EqBand {
   EqFirstBand(ChannelBuilder<?> channel, int index, Offset420Block block, PeqControl set) {
      super(channel, index, block, set);
      // The method reference dispatches on the runtime class, so a subclass override of
      // createTypeParam is what the binding uses.
      type = new ConverterBinding(channel.lookup, block.getIndex() + "/" + (4114 + index), 0, this::createTypeParam);
      channel.lookup.register(type);
   }

   BaseConverter createTypeParam() {
      // Three entries from FilterTypes.create; the list differs from the last band's only in its
      // first two entries.
      return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(3, 4), FilterTypes.create(4, 1), FilterTypes.create(0, 0)});
   }
}
