/*
 * A master strip variant named "St" that uses a NineSectionCounter, a ScaledRoute renderer and a
 * ShortEndpoint router fixed at index 0 rather than the group index. createStrip returns the
 * parent's header after attachLevelMeter has added a pan property to it, and createSlot locks the
 * parent's slot. Each helper method builds new objects on every call.
 */
package lorviDex.strips;

import lorviDex.dev.offset.ChannelCounter;
import lorviDex.dev.offset.ChannelCounter.NineSectionCounter;
import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.ShortEndpoint;
import lorviDex.channel2.ChannelStrip;
import lorviDex.context.ParamContext;
import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.ScaledRoute;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.DynamicsSection;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class StereoStrip extends MasterStrip {
   public StereoStrip(ChannelSetBuilder<ParamContext> target) {
      super(target);
   }

   @Override
   public ConfigData createConfig() {
      return new ChannelConfigData(this, "St");
   }

   @Override
   public ChannelStrip createStrip() {
      // Going through createHeader makes the override below, with its pan property, apply to the
      // strip.
      return createHeader();
   }

   @Override
   protected DynamicsSection createHeader() {
      DynamicsSection header = super.createHeader();
      // attachLevelMeter creates pan only when the model has mains.
      header.attachLevelMeter(this);
      return header;
   }

   @Override
   protected ChannelCounter createConverter() {
      return new NineSectionCounter(target.model);
   }

   @Override
   public AddressMap createRenderer() {
      return new ScaledRoute(target.model);
   }

   @Override
   public Endpoint createRouter() {
      // Index 0 is fixed, so the router does not depend on groupIndex.
      return new ShortEndpoint(createConverter(), 0);
   }

   @Override
   public ChannelSlot createSlot() {
      ChannelSlot ctx = super.createSlot();
      // The parent's position is kept, unlike the aux and matrix variants, which set position to
      // groupIndex.
      ctx.locked = true;
      return ctx;
   }
}
