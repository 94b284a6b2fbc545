/*
 * Base model entry for the third label: it reports its name, lists versions 1.12 and 1.13, and
 * builds a new mixer bound to this entry on each getDescriptor call.
 */
package lorviDex.xairmodels;

import lorviDex.channel11.Module;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xairmixers.Xr12Mixer;

public final class Xr12Model extends Module {
   public Xr12Model(MixerDevice parent) {
      super(parent);
   }

   @Override
   public final MixerBase getDescriptor() {
      return new Xr12Mixer(this);
   }

   @Override
   public final Version[] getInputs() {
      return new Version[]{NumericVersion.of(1, 12), NumericVersion.of(1, 13)};
   }

   @Override
   public final String getName() {
      return "XR12";
   }
}
