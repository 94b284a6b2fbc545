/*
 * Extends the second label's base entry, overriding only the mixer it builds and its version list,
 * 1.14 through 1.17; findFirmwares pairs it with the third label's base entry.
 */
package lorviDex.xairmodels;

import lorviDex.devices.MixerDevice;
import lorviDex.mixer.MixerBase;
import lorviDex.version.NumericVersion;
import lorviDex.version.Version;
import lorviDex.xairmixers.Xr16ExtMixer;

public final class Xr16Ext extends Xr16Model {
   public Xr16Ext(MixerDevice delegate) {
      super(delegate);
   }

   @Override
   public final MixerBase getDescriptor() {
      return new Xr16ExtMixer(this);
   }

   @Override
   public final Version[] getInputs() {
      return new Version[]{NumericVersion.of(1, 14), NumericVersion.of(1, 15), NumericVersion.of(1, 16), NumericVersion.of(1, 17)};
   }
}
