package lorviDex.gate2;

import lorviDex.channel7.ProcessorBase;
import lorviDex.dynamics6.FreqParam2;
import lorviDex.dynamics6.RangeParam;
import lorviDex.property.Property;

public final class TransientShaper extends ProcessorBase {
   public final Property<Float> inputGain;
   public final Property<Float> outputGain;
   public final Property<Integer> filterMode;

   TransientShaper(DynamicsModel ctx) {
      super(ctx);
      // The scale is negative: 0.5 gives -10, so higher inputs map to lower values.
      this.dbConverter = TransientShaper::scaleMinus20;
      this.inputGain = ctx.gainParams[0].createParam(new FreqParam2());
      this.outputGain = ctx.gainParams[1].createParam(new RangeParam());
      this.filterMode = ctx.gainParams[2].createIndexChoice(new String[]{"FULL", "HF"});
   }

   @Override
   public final Property<Float>[] getBands() {
      // The FULL/HF choice in slot 2 is not listed and is reached only through filterMode.
      return new Property[] {this.inputGain, this.outputGain};
   }

   private static float scaleMinus20(float v) {
      return -20.0F * v;
   }
}
