/*
 * Base model entry for the second label, listing versions 1.12 and 1.13 and building a new mixer
 * per call; it is non-final so subclasses can replace the mixer and versions while the final
 * getName stays shared.
 */
package lorviDex.xairmodels;

import lorviDex.channel11.Module;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xairmixers.Xr16Mixer;

public class Xr16Model extends Module {
   public Xr16Model(MixerDevice parent) {
      super(parent);
   }

   @Override
   public MixerBase getDescriptor() {
      return new Xr16Mixer(this);
   }

   @Override
   public Version[] getInputs() {
      return new Version[]{NumericVersion.of(1, 12), NumericVersion.of(1, 13)};
   }

   @Override
   public final String getName() {
      return "XR16";
   }
}
