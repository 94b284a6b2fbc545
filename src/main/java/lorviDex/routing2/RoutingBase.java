/*
 * Shared state for the routing matrices. inGroups and auxGroups hold the arrays of route
 * properties that the input groups read. routing holds the selectable group list built by the
 * subclass's createRouting, which getSelection returns.
 */
package lorviDex.routing2;

import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.scene.Traversal;
import lorviDex.selection.GroupList;
import lorviDex.selection.Notifier;

@Singleton(key="xrb")
public abstract class RoutingBase extends Notifier.BaseNotifier
{
  public Property<Property<Integer>[]> inGroups;
  public Property<Property<Integer>[]> auxGroups;
  public GroupList routing;

  @Traversal(limit=1)
  public Property<Integer>[] outRoutes;
  @Traversal(limit=1)
  public Property<Integer>[] aesRoutes;
  @Traversal(limit=1)
  public Property<Integer>[] cardRoutes;
  
  @Traversal(limit=1)
  protected Property<Integer>[] inRoutes;
  @Traversal(limit=1)
  protected Property<Integer>  auxRoute;
  
  protected abstract GroupList createRouting(MixerBase<?> mixer);
  
  /**
   * Until this has run, getSelection returns null.
   */
  public final void setRouting(MixerBase<?> m)
  {
    routing = createRouting(m);
  }
  
  @Override
  public final GroupList getSelection()
  {
    return routing;
  }
}
