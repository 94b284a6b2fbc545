/*
 * Base model entry for the first label, listing versions 1.12 and 1.13. Its constructor stores a
 * true "chRet" flag in the inherited cache, and since subclasses run this constructor, they carry
 * the flag as well.
 */
package lorviDex.xairmodels;

import lorviDex.channel11.Module;
import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xairmixers.Xr18Mixer;

public class Xr18Model extends Module {
   public Xr18Model(MixerDevice parent) {
      super(parent);
      this.cache.putBoolean("chRet", true);
   }

   @Override
   public MixerBase getDescriptor() {
      return new Xr18Mixer(this);
   }

   @Override
   public Version[] getInputs() {
      return new Version[]{NumericVersion.of(1, 12), NumericVersion.of(1, 13)};
   }

   @Override
   public final String getName() {
      return "XR18";
   }
}
