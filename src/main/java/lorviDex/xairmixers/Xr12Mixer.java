package lorviDex.xairmixers;

import lorviDex.channel11.Module;
import lorviDex.hb.Console;
import lorviDex.layout2.LayoutX12;
import lorviDex.mixer.ChannelBank;

/**
 * XR12 mixer for the 1.12 and 1.13 entries.
 */
public final class Xr12Mixer extends Console {
   public Xr12Mixer(Module module) {
      super(module);
   }

   @Override
   public ChannelBank createModel() {
      return new LayoutX12();
   }
}
