package lorviDex.reverb;

import lorviDex.binding2.OnOffBinding;
import lorviDex.equalizer.EqBandPanel;
import lorviDex.property.Property;

/**
 * Model entry 1, with each mid band carrying a switch.
 */
final class SoulEqModule extends ReverbEffect.ModelEntry<EqBandPanel> {
   final ReverbEffect owner;

   SoulEqModule(ReverbEffect owner, EqBandPanel eq, String displayName, String category, String uniqueId) {
      super(eq, 1, displayName, category, uniqueId);
      this.owner = owner;
   }

   @Override
   public final Property<Float>[] getSeries() {
      return new Property[]{((EqBandPanel)this.effect).lowFreq, ((EqBandPanel)this.effect).lowGain, ((EqBandPanel)this.effect).lmFreq, new OnOffBinding(((EqBandPanel)this.effect).lmThird), ((EqBandPanel)this.effect).lmQ, ((EqBandPanel)this.effect).lmGain, ((EqBandPanel)this.effect).hmFreq, new OnOffBinding(((EqBandPanel)this.effect).hmThird), ((EqBandPanel)this.effect).hmQ, ((EqBandPanel)this.effect).hmGain, ((EqBandPanel)this.effect).highFreq, ((EqBandPanel)this.effect).highGain};
   }
}
