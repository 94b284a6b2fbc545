/*
 * Builds one dynamics model from three slots of the context's gainParams: two float controls in
 * slots 0 and 1, and a COMP/LIM choice in slot 2. getPan returns gain, and getBands returns gain
 * and peakReduction. The mode choice is reached only through its public field.
 */
package lorviDex.gate2;

import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.LabeledTimeParam;
import lorviDex.property.Property;

public final class CompLimiter extends ProcessorBase {
   public final String[] modes = new String[]{"COMP", "LIM"};
   public final Property<Float> gain;
   public final Property<Float> peakReduction;
   public final Property<Integer> mode;

   public CompLimiter(ChannelBase ctx) {
      super(ctx);
      // dbConverter scales linearly by 20, so 0.5 gives 10 and 1.0 gives 20.
      this.dbConverter = CompLimiter::scaleTwenty;
      this.gain = ctx.gainParams[0].createParam(new LabeledTimeParam("Gain"));
      this.peakReduction = ctx.gainParams[1].createParam(new LabeledTimeParam("Peak Reduction"));
      this.mode = ctx.gainParams[2].createIndexChoice(this.modes);
   }

   @Override
   public final Property<Float> getPan() {
      return this.gain;
   }

   @Override
   public final Property<Float>[] getBands() {
      return new Property[] {this.gain, this.peakReduction};
   }

   private static float scaleTwenty(float v) {
      return 20.0F * v;
   }
}
