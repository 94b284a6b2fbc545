/*
 * Main output port that adds a delay configuration, under the same numbered path, to the source,
 * position and invert settings made by OutPort.
 */
package lorviDex.outroute2;

import lorviDex.events.ValueListener;
import lorviDex.channelitems.DelayConfig;
import lorviDex.mixer.MixerBase;
import lorviDex.scene.Traversal;
import lorviDex.util3.Formats;

public final class MainPort extends OutPort {
   public MainPort(String prefix, int index, MixerBase<?> mixerBase, ValueListener valueListener, boolean strip) {
      super(prefix, index, mixerBase, valueListener, strip);
      // The parameter reached super unchanged, so this rebuilds the same numbered prefix locally.
      prefix += Formats.twoDigits(index + 1);
      channel = new DelayConfig(prefix, mixerBase, valueListener, strip);
   }

   @Traversal
   public final DelayConfig channel;
}
