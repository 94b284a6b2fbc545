package lorviDex.xairmixers;

import lorviDex.channel11.Module;
import lorviDex.hb.Console;
import lorviDex.layout2.LayoutX16;
import lorviDex.mixer.ChannelBank;

/**
 * XR16 mixer for the 1.12 and 1.13 entries.
 */
public class Xr16Mixer extends Console {
   public Xr16Mixer(Module module) {
      super(module);
   }

   @Override
   public ChannelBank createModel() {
      return new LayoutX16();
   }
}
