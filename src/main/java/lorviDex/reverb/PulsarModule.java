package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.FullEq;
import lorviDex.property.Property;

/**
 * Model entry 5, holding two sections, each led by its own switch.
 */
final class PulsarModule extends ReverbEffect.ModelEntry<FullEq> {
   final ReverbEffect owner;

   PulsarModule(ReverbEffect owner, FullEq eq, String displayName, String category, String uniqueId) {
      super(eq, 5, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{new OnOffBinding(((FullEq)this.effect).eq1Enabled), ((FullEq)this.effect).loBoost, ((FullEq)this.effect).loAtt, ((FullEq)this.effect).loFreq, ((FullEq)this.effect).hiWidth, ((FullEq)this.effect).hiBoost, ((FullEq)this.effect).hiFreq, ((FullEq)this.effect).hiAtt, ((FullEq)this.effect).hiAttFreq, new OnOffBinding(((FullEq)this.effect).eq5Enabled), ((FullEq)this.effect).loMidBoost, ((FullEq)this.effect).loMidFreq, ((FullEq)this.effect).midDip, ((FullEq)this.effect).midFreq, ((FullEq)this.effect).hiMidBoost, ((FullEq)this.effect).hiMidFreq};
   }
}
