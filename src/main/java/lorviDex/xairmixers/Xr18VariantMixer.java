package lorviDex.xairmixers;

import lorviDex.channel11.Module;

/**
 * XR18 mixer for the 1.14 to 1.17 entries.
 */
public final class Xr18VariantMixer extends Xr18Mixer {
   public Xr18VariantMixer(Module module) {
      super(module);
   }
}
