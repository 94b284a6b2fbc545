/*
 * Defines a leveler model over slots 0 to 4: two dB-labelled levels, attack, release and a ratio
 * choice whose labels also build its lookup entries. getBands puts the ratio second, wrapped in
 * FloatToIntBinding so it fits the float array, and getType returns the same choice.
 */
package lorviDex.gate2;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.ProcessorBase;
import lorviDex.converter.BaseConverter;
import lorviDex.dynamics6.LabeledDbParam;
import lorviDex.dynamics6.LabeledParam;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.Property;

public final class Leveler extends ProcessorBase {
   /**
    * Shared by the choice property and its converter, so both use the same five labels in the same
    * order; index 4 is "ALL".
    */
   private static final String[] ratioLabels = new String[]{"4", "8", "12", "20", "ALL"};
   public final Property<Float> inputLevel;
   public final Property<Float> outputLevel;
   public final Property<Float> attack;
   public final Property<Float> release;
   public final Property<Integer> ratio;

   public Leveler(ChannelBase ctx) {
      super(ctx);
      // dbConverter multiplies by 20, so 0.25 gives 5.
      this.dbConverter = Leveler::scaleTwenty;
      this.inputLevel = ctx.gainParams[0].createParam(new LabeledDbParam("Input"));
      this.outputLevel = ctx.gainParams[1].createParam(new LabeledDbParam("Output"));
      this.attack = ctx.gainParams[2].createParam(new LabeledParam("Attack"));
      this.release = ctx.gainParams[3].createParam(new LabeledParam("Release"));
      this.ratio = ctx.gainParams[4].createConvertedChoice(ratioLabels, Leveler::buildRatioChoices);
   }

   private static BaseConverter buildRatioChoices() {
      // Entries come directly from ratioLabels, so the converter's labels always match the choice
      // labels without a second list.
      return new LookupConverter("Ratio", LookupEntry.fromLabels(ratioLabels));
   }

   @Override
   public final Property<Float> getPan() {
      return this.inputLevel;
   }

   @Override
   public final Property<Integer> getType() {
      return this.ratio;
   }

   @Override
   public final Property<Float>[] getBands() {
      // Each call creates a new array and a new binding around ratio.
      return new Property[] {this.inputLevel, new FloatToIntBinding(this.ratio), this.outputLevel, this.attack, this.release};
   }

   private static float scaleTwenty(float v) {
      return 20.0F * v;
   }
}
