/*
 * Defines a model with two float controls in slots 0 and 1 and two labelled toggles in slots 2 and
 * 3. getBands returns all four, wrapping each boolean in OnOffBinding so it fits the float array.
 */
package lorviDex.gate2;

import lorviDex.binding2.OnOffBinding;
import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.DepthDbParam;
import lorviDex.dynamics6.ThresholdDbParam;
import lorviDex.property.Property;

public final class PeakDetector extends ProcessorBase {
   public final Property<Float> attack;
   public final Property<Float> release;
   public final Property<Boolean> fast;
   public final Property<Boolean> peak;

   PeakDetector(DynamicsModel ctx) {
      super(ctx);
      this.attack = ctx.gainParams[0].createParam(new ThresholdDbParam());
      this.release = ctx.gainParams[1].createParam(new DepthDbParam());
      this.fast = ctx.gainParams[2].createToggle("Fast");
      this.peak = ctx.gainParams[3].createToggle("Peak");
   }

   @Override
   public final Property<Float>[] getBands() {
      // Each call creates new bindings.
      return new Property[] {this.attack, this.release, new OnOffBinding(this.fast), new OnOffBinding(this.peak)};
   }
}
