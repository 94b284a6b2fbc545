/*
 * Adapts a FullEq into a model entry with model id 5, which ReverbEffect builds for selector index
 * 51. getSeries returns sixteen controls in a fixed order, with eq1Enabled and eq5Enabled wrapped
 * in OnOffBinding objects, building a new array on each call.
 */
package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.FullEq;
import lorviDex.property.Property;

final class PulsarModule extends ReverbEffect.ModelEntry<FullEq> {
   final ReverbEffect owner;

   PulsarModule(ReverbEffect owner, FullEq eq, String displayName, String category, String uniqueId) {
      super(eq, 5, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{new OnOffBinding(this.effect.eq1Enabled), this.effect.loBoost, this.effect.loAtt, this.effect.loFreq, this.effect.hiWidth, this.effect.hiBoost, this.effect.hiFreq, this.effect.hiAtt, this.effect.hiAttFreq, new OnOffBinding(this.effect.eq5Enabled), this.effect.loMidBoost, this.effect.loMidFreq, this.effect.midDip, this.effect.midFreq, this.effect.hiMidBoost, this.effect.hiMidFreq};
   }
}
