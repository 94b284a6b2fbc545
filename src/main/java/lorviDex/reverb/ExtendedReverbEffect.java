/*
 * Extends the effect slot with three more models: onIndexChanged asks ReverbEffect first, and only
 * when that returns null does it map 57, 58 and 59 to their processors.
 */
package lorviDex.reverb;

import lorviDex.effects4.SpeakerProcessor;
import lorviDex.effects4.TripleDeq;
import lorviDex.effects4.VelvetImager;
import lorviDex.module.ModuleDescriptor;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class ExtendedReverbEffect extends ReverbEffect {
   public ExtendedReverbEffect(Property<ModuleDescriptor> slot, int index, MixerBase<?> mixer) {
      super(slot, index, mixer);
   }

   @Override
   public final ModuleDescriptor onIndexChanged(int index) {
      // Because getItems stops at the first null descriptor, these three extra cases make the
      // model list run to 59 instead of ending at 56, while indices 0 to 56 keep the base choice.
      ModuleDescriptor descriptor = super.onIndexChanged(index);
      if (descriptor != null) {
         return descriptor;
      } else {
         switch (index) {
            case 57:
               return new VelvetImager(this);
            case 58:
               return new TripleDeq(this);
            case 59:
               return new SpeakerProcessor(this);
            default:
               return null;
         }
      }
   }
}
