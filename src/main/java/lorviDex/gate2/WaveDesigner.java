/*
 * Defines a model with three float controls in slots 0 to 2, each with its own converter, all
 * returned by getBands in slot order. It sets no dbConverter and overrides none of the named base
 * getters.
 */
package lorviDex.gate2;

import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.AttackDbParam;
import lorviDex.dynamics6.InputGainParam;
import lorviDex.dynamics6.SustainParam;
import lorviDex.property.Property;

public final class WaveDesigner extends ProcessorBase {
   public final Property<Float> threshold;
   public final Property<Float> ratio;
   public final Property<Float> knee;

   public WaveDesigner(ChannelBase ctx) {
      super(ctx);
      this.threshold = ctx.gainParams[0].createParam(new AttackDbParam());
      this.ratio = ctx.gainParams[1].createParam(new SustainParam());
      this.knee = ctx.gainParams[2].createParam(new InputGainParam());
   }

   @Override
   public final Property<Float>[] getBands() {
      return new Property[] {this.threshold, this.ratio, this.knee};
   }
}
