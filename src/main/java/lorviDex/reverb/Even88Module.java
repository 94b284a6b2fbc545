package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.ParametricEq;
import lorviDex.property.Property;

/**
 * Model entry 2, whose series mixes level controls with switches.
 */
final class Even88Module extends ReverbEffect.ModelEntry<ParametricEq> {
   final ReverbEffect owner;

   Even88Module(ReverbEffect owner, ParametricEq eq, String displayName, String category, String uniqueId) {
      super(eq, 2, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{((ParametricEq)this.effect).lowFreq, ((ParametricEq)this.effect).lowGain, new OnOffBinding(((ParametricEq)this.effect).lowType), new OnOffBinding(((ParametricEq)this.effect).lowMidType), ((ParametricEq)this.effect).lowMidFreq, ((ParametricEq)this.effect).lowMidGain, ((ParametricEq)this.effect).lowMidQ, ((ParametricEq)this.effect).highMidFreq, ((ParametricEq)this.effect).highMidGain, ((ParametricEq)this.effect).highMidQ, ((ParametricEq)this.effect).highFreq, ((ParametricEq)this.effect).highBoost, new OnOffBinding(((ParametricEq)this.effect).highQ), new OnOffBinding(((ParametricEq)this.effect).highShelf)};
   }
}
