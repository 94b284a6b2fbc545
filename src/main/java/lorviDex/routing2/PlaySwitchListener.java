/*
 * Reacts to a change of the route switch. A value of 0, read from the subject, points inGroups and
 * auxGroups back at the IN routes and aux route, and any other value points them at the PLAY
 * routes and aux. The owner's listeners are notified either way.
 */
package lorviDex.routing2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

final class PlaySwitchListener implements ChangeListener
{
  final PlayRouting owner;
  
  PlaySwitchListener(PlayRouting owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void dataChanged(Object subject, Object oldValue, Object newValue)
  {
    if(((Integer)subject).intValue() == 0)
    {
      owner.inGroups. setValue(owner.inRoutes,this);
      owner.auxGroups.setValue(new Property[] { owner.auxRoute }  ,this);

      owner.notifyListeners();
    }
    else
    {
      owner.inGroups. setValue(owner.playRoutes,this);
      owner.auxGroups.setValue(new Property[] { owner.playAux  }  ,this);
      
      owner.notifyListeners();
    }
  }
}
