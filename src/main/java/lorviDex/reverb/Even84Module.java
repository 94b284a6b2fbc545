/*
 * Adapts a CrossoverEq into an effect-slot model entry with model id 3, which ReverbEffect builds
 * for selector index 49. getSeries lists its eight controls in a fixed order, passing qMode
 * through a FloatToIntBinding, and builds a fresh array on each call.
 */
package lorviDex.reverb;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.equalizer.CrossoverEq;
import lorviDex.property.Property;

final class Even84Module extends ReverbEffect.ModelEntry<CrossoverEq> {
   final ReverbEffect owner;

   Even84Module(ReverbEffect owner, CrossoverEq eq, String displayName, String category, String uniqueId) {
      super(eq, 3, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{this.effect.gain, this.effect.lowFreq, this.effect.lowGain, this.effect.midFreq, this.effect.midGain, new FloatToIntBinding(this.effect.qMode), this.effect.highFreq, this.effect.highGain};
   }
}
