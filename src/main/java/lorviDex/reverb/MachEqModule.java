package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.SubBassEq;
import lorviDex.property.Property;

/**
 * Model entry 6, with its auto flag wrapped as a switch.
 */
final class MachEqModule extends ReverbEffect.ModelEntry<SubBassEq> {
   final ReverbEffect owner;

   MachEqModule(ReverbEffect owner, SubBassEq eq, String displayName, String category, String uniqueId) {
      super(eq, 6, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{((SubBassEq)this.effect).subGain, ((SubBassEq)this.effect).gain40, ((SubBassEq)this.effect).gain160, ((SubBassEq)this.effect).gain650, ((SubBassEq)this.effect).gain2k5, ((SubBassEq)this.effect).airGain, ((SubBassEq)this.effect).airFreq, new OnOffBinding(((SubBassEq)this.effect).airAuto)};
   }
}
