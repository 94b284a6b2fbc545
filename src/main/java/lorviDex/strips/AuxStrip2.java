/*
 * A strip variant labelled "StAux" plus its label that chooses its own helpers: a
 * FiveSectionCounter, a PartialRoute renderer and a CountEndpoint router built on a fresh counter
 * and the group index. createSlot returns a locked slot positioned at the group index. Each call
 * creates new helper objects, none of which is cached.
 */
package lorviDex.strips;

import lorviDex.dev.offset.ChannelCounter;
import lorviDex.dev.offset.ChannelCounter.FiveSectionCounter;
import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.endpoints.CountEndpoint;
import lorviDex.endpoints.Endpoint;
import lorviDex.context.ParamContext;
import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.PartialRoute;
import lorviDex.stripitems.ChannelConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class AuxStrip2 extends AuxStrip {
   public AuxStrip2(ChannelSetBuilder<ParamContext> target) {
      super(target);
   }

   @Override
   protected ChannelCounter createConverter() {
      return new FiveSectionCounter(target.model);
   }

   @Override
   public ConfigData createConfig() {
      final String type = "StAux " + label;
      return new ChannelConfigData(this, type);
   }

   @Override
   public AddressMap createRenderer() {
      return new PartialRoute(target.model);
   }

   @Override
   public Endpoint createRouter() {
      // createConverter is called again here, so each router gets its own counter.
      return new CountEndpoint(createConverter(), groupIndex);
   }

   @Override
   public ChannelSlot createSlot() {
      // The slot takes the strip's sequence; position and lock are set afterwards.
      ChannelSlot ctx = new ChannelSlot(sequence);
      ctx.position = groupIndex;
      ctx.locked = true;
      return ctx;
   }
}
