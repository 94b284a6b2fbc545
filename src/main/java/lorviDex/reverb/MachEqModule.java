/*
 * Adapts a SubBassEq into a model entry with model id 6, built for selector index 52; getSeries
 * lists its eight controls in a fixed order and wraps only airAuto in an OnOffBinding.
 */
package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.SubBassEq;
import lorviDex.property.Property;

final class MachEqModule extends ReverbEffect.ModelEntry<SubBassEq> {
   final ReverbEffect owner;

   MachEqModule(ReverbEffect owner, SubBassEq eq, String displayName, String category, String uniqueId) {
      super(eq, 6, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{this.effect.subGain, this.effect.gain40, this.effect.gain160, this.effect.gain650, this.effect.gain2k5, this.effect.airGain, this.effect.airFreq, new OnOffBinding(this.effect.airAuto)};
   }
}
