/*
 * Routing matrix that takes its aux route from the IN/AUX path and adds four OUT route properties
 * covering outputs 1-16 in blocks of four. Each new property is handed to the listener through
 * onRemoved, and the aux route becomes the single entry of auxGroups.
 */
package lorviDex.routing2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public class MainRouting extends RoutingMatrix
{
  public MainRouting(MixerBase<?> mixer, ValueListener l)
  {
    super(mixer,l);

    auxRoute  = mixer.connector.createInteger("/config/routing/IN/AUX",0);
    
    l.onRemoved(auxRoute);

    auxGroups = BaseProperty.createValue(new Property[] { auxRoute });

    // The second arguments 0 to 3 follow the block position, as buildRoutes does for the input
    // blocks.
    outRoutes = new BaseProperty[4];
    (outRoutes[0]) = mixer.connector.createInteger("/config/routing/OUT/1-4"  ,0);
    (outRoutes[1]) = mixer.connector.createInteger("/config/routing/OUT/5-8"  ,1);
    (outRoutes[2]) = mixer.connector.createInteger("/config/routing/OUT/9-12" ,2);
    (outRoutes[3]) = mixer.connector.createInteger("/config/routing/OUT/13-16",3);
    
    l.onRemoved(outRoutes[0]);
    l.onRemoved(outRoutes[1]);
    l.onRemoved(outRoutes[2]);
    l.onRemoved(outRoutes[3]);
  }
}
