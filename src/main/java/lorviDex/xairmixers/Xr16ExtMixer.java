package lorviDex.xairmixers;

import lorviDex.channel11.Module;

/**
 * Mixer of the Xr16Ext entries (1.14 to 1.17), which XAirFamily offers for XR12.
 */
public final class Xr16ExtMixer extends Xr16Mixer {
   public Xr16ExtMixer(Module module) {
      super(module);
   }
}
