/*
 * Defines the smallest model: a threshold in slot 0 and a toggle in slot 1. Only the threshold is
 * exposed, both as pan and as the single getBands entry.
 */
package lorviDex.gate2;

import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.ThresholdLowParam;
import lorviDex.property.Property;

public final class Limiter extends ProcessorBase {
   public final Property<Float> threshold;
   public final Property<Boolean> bypass;

   Limiter(DynamicsModel ctx) {
      super(ctx);
      this.threshold = ctx.gainParams[0].createParam(new ThresholdLowParam());
      this.bypass = ctx.gainParams[1].createToggle(null, 0, 1);
   }

   @Override
   public final Property<Float> getPan() {
      return this.threshold;
   }

   @Override
   public final Property<Float>[] getBands() {
      return new Property[] {this.threshold};
   }
}
