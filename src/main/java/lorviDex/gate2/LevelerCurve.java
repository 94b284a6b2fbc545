/*
 * Defines a model over slots 0 to 5 with five float controls and a ratio choice in slot 3. The
 * base getters map getRelease to range and getRatio to hold, and getType returns the choice.
 * getBands lists the float controls in slot order, skipping slot 3.
 */
package lorviDex.gate2;

import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.ProcessorBase;
import lorviDex.converter.BaseConverter;
import lorviDex.dynamics6.HoldSecParam;
import lorviDex.dynamics6.RangeSecParam;
import lorviDex.dynamics6.RatioParam;
import lorviDex.dynamics6.SpeedParam;
import lorviDex.dynamics6.TargetParam;
import lorviDex.dynamics6.ThresholdRangeParam;
import lorviDex.property.Property;

public final class LevelerCurve extends ProcessorBase {
   public final Property<Float> threshold;
   public final Property<Float> target;
   public final Property<Float> speed;
   public final Property<Integer> ratioIndex;
   public final Property<Float> hold;
   public final Property<Float> range;

   public LevelerCurve(ChannelBase ctx) {
      super(ctx);
      // dbConverter multiplies by 20, so 0.5 gives 10.
      this.dbConverter = LevelerCurve::scaleTwenty;
      this.threshold = ctx.gainParams[0].createParam(new ThresholdRangeParam());
      this.target = ctx.gainParams[1].createParam(new TargetParam());
      this.speed = ctx.gainParams[2].createParam(new SpeedParam());
      // Five labels, from index 0 ("2.0") to index 4 ("100.0"). Their converter comes from
      // buildDetectorChoices, a RatioParam, rather than a lookup built from these labels.
      this.ratioIndex = ctx.gainParams[3].createConvertedChoice(new String[]{"2.0", "4.0", "8.0", "20.0", "100.0"}, LevelerCurve::buildDetectorChoices);
      this.hold = ctx.gainParams[4].createParam(new HoldSecParam());
      this.range = ctx.gainParams[5].createParam(new RangeSecParam());
   }

   @Override
   public final Property<Float> getPan() {
      return this.threshold;
   }

   @Override
   public final Property<Integer> getType() {
      return this.ratioIndex;
   }

   @Override
   public final Property<Float> getRelease() {
      return this.range;
   }

   @Override
   public final Property<Float> getRatio() {
      return this.hold;
   }

   @Override
   public final Property<Float>[] getBands() {
      // ratioIndex is returned through getType but is not part of this list.
      return new Property[] {this.threshold, this.target, this.speed, this.hold, this.range};
   }

   private static BaseConverter buildDetectorChoices() {
      // Returns a new RatioParam on every call.
      return new RatioParam();
   }

   private static float scaleTwenty(float v) {
      return 20.0F * v;
   }
}
