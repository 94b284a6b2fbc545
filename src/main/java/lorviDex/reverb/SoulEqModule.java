/*
 * Adapts an EqBandPanel into a model entry with model id 1, which ReverbEffect builds for selector
 * index 47; getSeries returns twelve controls in a fixed order, wrapping lmThird and hmThird in
 * OnOffBinding objects.
 */
package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.EqBandPanel;
import lorviDex.property.Property;

final class SoulEqModule extends ReverbEffect.ModelEntry<EqBandPanel> {
   final ReverbEffect owner;

   SoulEqModule(ReverbEffect owner, EqBandPanel eq, String displayName, String category, String uniqueId) {
      super(eq, 1, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{this.effect.lowFreq, this.effect.lowGain, this.effect.lmFreq, new OnOffBinding(this.effect.lmThird), this.effect.lmQ, this.effect.lmGain, this.effect.hmFreq, new OnOffBinding(this.effect.hmThird), this.effect.hmQ, this.effect.hmGain, this.effect.highFreq, this.effect.highGain};
   }
}
