package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.ShelfEq;
import lorviDex.property.Property;

/**
 * Model entry 4; its series order is the order the controls appear in.
 */
final class FortEqModule extends ReverbEffect.ModelEntry<ShelfEq> {
   final ReverbEffect owner;

   FortEqModule(ReverbEffect owner, ShelfEq eq, String displayName, String category, String uniqueId) {
      super(eq, 4, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{new OnOffBinding(((ShelfEq)this.effect).enabled), ((ShelfEq)this.effect).lowFreq, ((ShelfEq)this.effect).lowGain, ((ShelfEq)this.effect).lowQ, new OnOffBinding(((ShelfEq)this.effect).lowX3), ((ShelfEq)this.effect).highFreq, ((ShelfEq)this.effect).highGain, ((ShelfEq)this.effect).highQ, new OnOffBinding(((ShelfEq)this.effect).highX3), new OnOffBinding(((ShelfEq)this.effect).shelf), ((ShelfEq)this.effect).lowShelfFreq, ((ShelfEq)this.effect).lowShelfGain, ((ShelfEq)this.effect).highShelfFreq, ((ShelfEq)this.effect).highShelfGain, ((ShelfEq)this.effect).outputGain};
   }
}
