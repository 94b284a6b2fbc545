package lorviDex.strips;

import lorviDex.dev.offset.ChannelCounter;
import lorviDex.dev.offset.ChannelCounter.FiveSectionCounter;
import lorviDex.builder.StripBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.endpoints.CountEndpoint;
import lorviDex.endpoints.Endpoint;
import lorviDex.params.ParamContext;
import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.PartialRoute;
import lorviDex.stripitems.ChannelConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Stereo aux strip, labelled by its number and addressed through partial routing and five-section
 * counting.
 */
public final class AuxStrip2 extends AuxStrip {
   public AuxStrip2(StripContext<ParamContext> context) {
      super(context);
   }

   @Override
   protected ChannelCounter createConverter() {
      return new FiveSectionCounter(context.model);
   }

   @Override
   public ConfigData createConfig() {
      // The default name is "StAux " followed by the number, for example "StAux 3".
      final String type = "StAux " + number;
      return new ChannelConfigData(this, type);
   }

   @Override
   public AddressMap createRenderer() {
      return new PartialRoute(context.model);
   }

   @Override
   public Endpoint createRouter() {
      return new CountEndpoint(createConverter(), index);
   }

   @Override
   public StripBuilder createBuilder() {
      // A fresh builder is made instead of the parent's, so only the group index, index and stereo
      // flag are set.
      StripBuilder ctx = new StripBuilder(groupIndex);
      ctx.index = index;
      ctx.stereo = true;
      return ctx;
   }
}
