/*
 * Adapts a ParametricEq into a model entry with model id 2, which ReverbEffect builds for selector
 * index 48. getSeries returns fourteen controls in a fixed order, with lowType, lowMidType, highQ
 * and highShelf each wrapped in a new OnOffBinding, so every call allocates a new array and new
 * bindings.
 */
package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.ParametricEq;
import lorviDex.property.Property;

final class Even88Module extends ReverbEffect.ModelEntry<ParametricEq> {
   final ReverbEffect owner;

   Even88Module(ReverbEffect owner, ParametricEq eq, String displayName, String category, String uniqueId) {
      super(eq, 2, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{this.effect.lowFreq, this.effect.lowGain, new OnOffBinding(this.effect.lowType), new OnOffBinding(this.effect.lowMidType), this.effect.lowMidFreq, this.effect.lowMidGain, this.effect.lowMidQ, this.effect.highMidFreq, this.effect.highMidGain, this.effect.highMidQ, this.effect.highFreq, this.effect.highBoost, new OnOffBinding(this.effect.highQ), new OnOffBinding(this.effect.highShelf)};
   }
}
