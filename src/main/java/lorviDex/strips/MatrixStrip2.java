/*
 * A strip variant labelled "StMtx" plus its label that chooses its own helpers: a
 * SevenSectionCounter, a MixRoute renderer and a ModuloEndpoint router built on a fresh counter
 * and the group index. createSlot returns a locked slot positioned at the group index. Each call
 * creates new helper objects, none of which is cached.
 */
package lorviDex.strips;

import lorviDex.dev.offset.ChannelCounter;
import lorviDex.dev.offset.ChannelCounter.SevenSectionCounter;
import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.ModuloEndpoint;
import lorviDex.context.ParamContext;
import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.MixRoute;
import lorviDex.stripitems.ChannelConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class MatrixStrip2 extends MatrixStrip {
   public MatrixStrip2(ChannelSetBuilder<ParamContext> target) {
      super(target);
   }

   @Override
   public ConfigData createConfig() {
      final String type = "StMtx " + label;
      return new ChannelConfigData(this, type);
   }

   @Override
   public AddressMap createRenderer() {
      return new MixRoute(target.model);
   }

   @Override
   public Endpoint createRouter() {
      // createConverter is called again here, so each router gets its own counter.
      return new ModuloEndpoint(createConverter(), groupIndex);
   }

   @Override
   public ChannelSlot createSlot() {
      // The slot takes the strip's sequence; position and lock are set afterwards.
      ChannelSlot ctx = new ChannelSlot(sequence);
      ctx.position = groupIndex;
      ctx.locked = true;
      return ctx;
   }

   @Override
   protected ChannelCounter createConverter() {
      return new SevenSectionCounter(target.model);
   }
}
