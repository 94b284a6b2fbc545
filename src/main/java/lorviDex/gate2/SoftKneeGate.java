/*
 * Defines a gate model over slots 0 to 5 with four float controls and two toggles, plus its own
 * piecewise dB curve. getThreshold returns ratio, and getBands places ratio before kneeLow, which
 * differs from slot order.
 */
package lorviDex.gate2;

import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.HysteresisParam;
import lorviDex.dynamics6.RangeDbParam2;
import lorviDex.dynamics6.ReleaseMsParam3;
import lorviDex.dynamics6.ThresholdLowMidParam;
import lorviDex.property.Property;

public final class SoftKneeGate extends ProcessorBase {
   public final Property<Float> threshold;
   public final Property<Float> kneeLow;
   public final Property<Float> ratio;
   public final Property<Float> makeup;
   public final Property<Boolean> hold;
   public final Property<Boolean> sidechain;

   SoftKneeGate(DynamicsModel ctx) {
      super(ctx);
      this.dbConverter = SoftKneeGate::softKneeCurve;
      this.threshold = ctx.gainParams[0].createParam(new ThresholdLowMidParam());
      this.kneeLow = ctx.gainParams[1].createParam(new HysteresisParam());
      this.ratio = ctx.gainParams[2].createParam(new RangeDbParam2());
      this.makeup = ctx.gainParams[3].createParam(new ReleaseMsParam3());
      this.hold = ctx.gainParams[4].createToggle(null, 0, 1);
      this.sidechain = ctx.gainParams[5].createToggle(null, 0, 1);
   }

   @Override
   public final Property<Float> getPan() {
      return this.threshold;
   }

   @Override
   public final Property<Float> getThreshold() {
      return this.ratio;
   }

   @Override
   public final Property<Float>[] getBands() {
      return new Property[] {this.threshold, this.ratio, this.kneeLow, this.makeup};
   }

   // Piecewise-linear curve that gets steeper below -12 and again below -25.
   private static float softKneeCurve(float v) {
      // Worked values: v = 0.5 gives -7.5 and stays on the first segment. v = 1.0 gives -15, below
      // -12, so the second segment yields 0.2 * -16.8 - 12 = -15.36. v = 1.6 gives -25.44 on the
      // second segment, below -25, so the third segment yields -25.6125.
      float value = -15.0F * v;
      if (value >= -12.0F) {
         return value;
      } else {
         value = (v - 0.8F) * -16.8F - 12.0F;
         if (value >= -25.0F) {
            return value;
         } else {
            value = (v - 1.578125F) * -28.0F - 25.0F;
            return value;
         }
      }
   }
}
