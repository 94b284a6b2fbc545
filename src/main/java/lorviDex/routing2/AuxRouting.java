/*
 * Routing matrix with one aux property, read from the IN/AUX1-4 path and wrapped as the only entry
 * of auxGroups; input, AES and card routes come from RoutingMatrix.
 */
package lorviDex.routing2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class AuxRouting extends RoutingMatrix
{ 
  
  public AuxRouting(MixerBase<?> mixer, ValueListener l)
  {
    super(mixer,l);
  
    auxRoute  = mixer.connector.createInteger("/config/routing/IN/AUX1-4",0);

    auxGroups = BaseProperty.createValue(new Property[] { auxRoute });
  }
}
