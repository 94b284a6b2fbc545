package lorviDex.xairmixers;

import lorviDex.channel11.Module;

/**
 * XR16 mixer for the 1.14 to 1.17 entries.
 */
public final class Xr16VariantMixer extends Xr16Mixer {
   public Xr16VariantMixer(Module module) {
      super(module);
   }
}
