package lorviDex.xairmixers;

import lorviDex.channel11.Module;
import lorviDex.hb.Console;
import lorviDex.layout2.LayoutX18;
import lorviDex.mixer.ChannelBank;

/**
 * XR18 mixer for the 1.12 and 1.13 entries.
 */
public class Xr18Mixer extends Console {
   public Xr18Mixer(Module module) {
      super(module);
   }

   @Override
   public ChannelBank createModel() {
      return new LayoutX18();
   }
}
