/*
 * Maps an expander/gate model onto the slots: four float controls in slots 0 to 3, a toggle in
 * slot 4 and a GATE/EXP choice in slot 5. The base getters receive range as the threshold and hold
 * as the attack. getBands returns only the four floats, so bypass and mode are reached only
 * through their fields.
 */
package lorviDex.gate2;

import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.HoldMsParam;
import lorviDex.dynamics6.NullParam;
import lorviDex.dynamics6.RangeDbParam;
import lorviDex.dynamics6.ReleaseMsParam2;
import lorviDex.property.Property;

public final class ExpanderGate extends ProcessorBase {
   public final Property<Float> threshold;
   public final Property<Float> range;
   public final Property<Float> hold;
   public final Property<Float> release;
   public final Property<Boolean> bypass;
   public final Property<Integer> mode;

   ExpanderGate(DynamicsModel ctx) {
      super(ctx);
      this.threshold = ctx.gainParams[0].createParam(new NullParam());
      this.range = ctx.gainParams[1].createParam(new RangeDbParam());
      this.hold = ctx.gainParams[2].createParam(new HoldMsParam());
      this.release = ctx.gainParams[3].createParam(new ReleaseMsParam2());
      this.bypass = ctx.gainParams[4].createToggle(null, 0, 1);
      // Index 0 is GATE and index 1 is EXP.
      this.mode = ctx.gainParams[5].createIndexChoice(new String[]{"GATE", "EXP"});
   }

   @Override
   public final Property<Float> getPan() {
      return this.threshold;
   }

   @Override
   public final Property<Float> getThreshold() {
      return this.range;
   }

   @Override
   public final Property<Float> getAttack() {
      return this.hold;
   }

   @Override
   public final Property<Float> getRelease() {
      return this.release;
   }

   @Override
   public final Property<Float>[] getBands() {
      return new Property[] {this.threshold, this.range, this.hold, this.release};
   }
}
