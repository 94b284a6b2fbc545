/*
 * Later-version entry for the first label: it builds its own mixer and lists 1.14 through 1.17,
 * and it inherits the cache flag set by its parent's constructor.
 */
package lorviDex.xairmodels;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xairmixers.Xr18VariantMixer;

public final class Xr18Variant extends Xr18Model {
   public Xr18Variant(MixerDevice parent) {
      super(parent);
   }

   @Override
   public final MixerBase getDescriptor() {
      return new Xr18VariantMixer(this);
   }

   @Override
   public final Version[] getInputs() {
      return new Version[]{NumericVersion.of(1, 14), NumericVersion.of(1, 15), NumericVersion.of(1, 16), NumericVersion.of(1, 17)};
   }
}
