/*
 * Adapts a ShelfEq into a model entry with model id 4, which ReverbEffect builds for selector
 * index 50. getSeries returns fifteen controls in a fixed order, with enabled, lowX3, highX3 and
 * shelf wrapped in OnOffBinding, and recreates the array and bindings on every call.
 */
package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.ShelfEq;
import lorviDex.property.Property;

final class FortEqModule extends ReverbEffect.ModelEntry<ShelfEq> {
   final ReverbEffect owner;

   FortEqModule(ReverbEffect owner, ShelfEq eq, String displayName, String category, String uniqueId) {
      super(eq, 4, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{new OnOffBinding(this.effect.enabled), this.effect.lowFreq, this.effect.lowGain, this.effect.lowQ, new OnOffBinding(this.effect.lowX3), this.effect.highFreq, this.effect.highGain, this.effect.highQ, new OnOffBinding(this.effect.highX3), new OnOffBinding(this.effect.shelf), this.effect.lowShelfFreq, this.effect.lowShelfGain, this.effect.highShelfFreq, this.effect.highShelfGain, this.effect.outputGain};
   }
}
