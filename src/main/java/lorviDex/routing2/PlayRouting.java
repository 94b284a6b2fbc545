/*
 * Extends the main routing with a route switch and a parallel set of PLAY input and aux
 * properties. A PlaySwitchListener on the switch swaps inGroups and auxGroups between the IN and
 * PLAY sets.
 */
package lorviDex.routing2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public class PlayRouting extends MainRouting
{
  @Traversal(limit=1)
  public final Property<Integer> routeSwitch;

  @Traversal(limit=1)
  public Property<Integer>[] playRoutes;
  @Traversal(limit=1)
  public Property<Integer> playAux;
  
  public PlayRouting(MixerBase<?> mixer, ValueListener l)
  {
    super(mixer,l);

    routeSwitch = mixer.connector.createInteger("/config/routing/routswitch",0);

    l.onRemoved(routeSwitch);

    playRoutes = buildRoutes(mixer.connector,"PLAY");
    playAux    = mixer.connector.createInteger("/config/routing/PLAY/AUX",0);
    
    l.onRemoved(playAux);

    for(Property<Integer> playRoute : playRoutes)
      l.onRemoved(playRoute);

    // Added only after playRoutes and playAux are assigned, because the listener reads both.
    routeSwitch.addListener(new PlaySwitchListener(this));
  }
}
