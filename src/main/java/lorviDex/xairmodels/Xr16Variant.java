/*
 * Later-version entry for the second label: it builds its own mixer and lists 1.14 through 1.17, a
 * set disjoint from its parent's 1.12 and 1.13, while inheriting getName.
 */
package lorviDex.xairmodels;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xairmixers.Xr16VariantMixer;

public final class Xr16Variant extends Xr16Model {
   public Xr16Variant(MixerDevice parent) {
      super(parent);
   }

   @Override
   public final MixerBase getDescriptor() {
      return new Xr16VariantMixer(this);
   }

   @Override
   public final Version[] getInputs() {
      return new Version[]{NumericVersion.of(1, 14), NumericVersion.of(1, 15), NumericVersion.of(1, 16), NumericVersion.of(1, 17)};
   }
}
