/*
 * Builds the standard gate strip as a GateData rather than a ProcessorBase. It reuses the model's
 * on flag and gauge, creates its own meter, and fills the inherited threshold, range, attack, hold
 * and release from slots 0 to 4. Slot 5 and the ratio choice in slot 6 are its own fields, and
 * getType returns the choice.
 */
package lorviDex.gate2;

import lorviDex.channel7.ChannelBase;
import lorviDex.gauge.Gauge;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

public class RatioStrip extends GateData {
   public final Property<Float> gainReduction;
   public final Property<Integer> ratioIndex;
   public final ChannelBase params;

   public RatioStrip(ChannelBase ctx) {
      super(ctx.getGauge());
      this.params = ctx;
      this.gateOn = ctx.onParam;
      // A new Gauge per strip, separate from the model's gauge passed to the superclass.
      this.meter = new Gauge();
      // Each field uses a converter from the shared config. Slots 3 and 5 both use gateHoldConverter.
      this.threshold = ctx.gainParams[0].createParam(ctx.config.knobConverter);
      this.range = ctx.gainParams[1].createParam(ctx.config.midConverter);
      this.attack = ctx.gainParams[2].createParam(ctx.config.gateAttackConverter);
      this.hold = ctx.gainParams[3].createParam(ctx.config.gateHoldConverter);
      this.release = ctx.gainParams[4].createParam(ctx.config.gateReleaseConverter);
      this.gainReduction = ctx.gainParams[5].createParam(ctx.config.gateHoldConverter);
      // Index 4 is labelled "gate"; indexes 0 to 3 are the ratios from "1:1.5" to "1:4".
      this.ratioIndex = ctx.gainParams[6].createNamedChoice(new String[]{"1:1.5", "1:2", "1:3", "1:4", "gate"}, "Ratio");
   }

   @Override
   public final Property<Integer> getType() {
      return this.ratioIndex;
   }

   public static final class SidechainRatioStrip extends RatioStrip {
      public SidechainRatioStrip(DynamicsModel ctx) {
         super(ctx);
      }
   }
}
