/*
 * Contract for building the list of route items from a mixer.
 */
package lorviDex.outroute2;

import lorviDex.mixer.MixerBase;
import lorviDex.selection.Item;

public interface RouteSource {
   Item[] buildRoutes(MixerBase<?> mixerBase);
}
