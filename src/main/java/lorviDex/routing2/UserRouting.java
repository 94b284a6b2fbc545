/*
 * Adds 32 user input and 48 user output route properties under /config/userrout/, each registered
 * with the listener through onValue. Two key listeners receive updates as a position and a value
 * text, which setUserInput and setUserOutput parse and store into the matching property. It also
 * substitutes user-route variants for the input and aux groups that createRouting builds.
 */
package lorviDex.routing2;

import lorviDex.parser.KeyListener;
import lorviDex.inroute.AuxInputRoute;
import lorviDex.inroute.AuxUserInputRoute;
import lorviDex.inroute.InputRoute;
import lorviDex.inroute.UserInputRoute;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.util3.Formats;

public final class UserRouting extends PlayRouting
{
  private MixerBase<?> mixer;
  
  @Traversal(limit=1)
  public Property<Integer>[] userInRoutes;
  @Traversal(limit=1)
  public Property<Integer>[] userOutRoutes;

  public UserRouting(MixerBase<?> mixer, ValueListener l)
  {
    super(mixer,l);
  
    this.mixer = mixer;
    
    userInRoutes = new Property[32];

    for(int n=0; n<userInRoutes.length; n++)
    {
      userInRoutes[n] = mixer.connector.createInteger("/config/userrout/in/" + Formats.twoDigits(n + 1),0);
      
      l.onValue(userInRoutes[n],true);
    }

    userOutRoutes = new Property[48];

    for(int n=0; n<userOutRoutes.length; n++)
    {
      userOutRoutes[n] = mixer.connector.createInteger("/config/userrout/out/" + Formats.twoDigits(n + 1),0);
      
      l.onValue(userOutRoutes[n],true);
    }
    
    l.onRemoved(new KeyListener("/config/userrout/in" ,(pos,val) -> setUserInput(pos,val)));
    l.onRemoved(new KeyListener("/config/userrout/out",(pos,val) -> setUserOutput(pos,val)));
  }

  /**
   * pos is 1-based: pos 1 updates userInRoutes[0] and pos 32 updates the last entry. A position
   * outside 1-32, or text that is not an integer, is dropped and nothing changes.
   */
  private void setUserInput(int pos, String val)
  {
    int idx = pos - 1;
    
    if((idx < 0) || (idx >= userInRoutes.length))
      return;
      
    try
    {
      int v = Integer.parseInt(val);

      // A null source is passed, whereas PlaySwitchListener passes itself as the source.
      userInRoutes[idx].setValue(v,null);
    }
    catch(NumberFormatException nfe)
    {
      return;
    }
  }

  /**
   * Works like setUserInput over 48 outputs: pos 48 maps to index 47, and pos 49 is ignored.
   */
  private void setUserOutput(int pos, String val)
  {
    int idx = pos - 1;
    
    if((idx < 0) || (idx >= userOutRoutes.length))
      return;
      
    try
    {
      int v = Integer.parseInt(val);

      (userOutRoutes[idx]).setValue(v,null);
    }
    catch(NumberFormatException nfe)
    {
      return;
    }
  }

  @Override
  protected final InputRoute createInputGroup (
      String name, int groupId, Property<Property<Integer>[]> routes)
  {
    return new UserInputRoute(this,name,groupId,routes);
  }

  @Override
  protected final AuxInputRoute createAuxGroup(String name, int i, Property<Property<Integer>[]>routes)
  {
    return new AuxUserInputRoute(this,name,i,routes);
  }
}
