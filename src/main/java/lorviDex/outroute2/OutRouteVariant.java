/*
 * Output route that behaves exactly like OutRoute; it overrides nothing and only forwards its
 * constructor arguments.
 */
package lorviDex.outroute2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;

public final class OutRouteVariant extends OutRoute {
   public OutRouteVariant(MixerBase<?> mixerBase, ValueListener valueListener, boolean strip) {
      super(mixerBase, valueListener, strip);
   }
}
