/*
 * Holds the output port arrays, marked for traversal, for a route source registered under the
 * singleton key outRoute.
 */
package lorviDex.outroute2;

import lorviDex.registry.Singleton;
import lorviDex.scene.Traversal;

@Singleton(key = "outRoute")
public abstract class RouteBase implements RouteSource {
   @Traversal
   public MainPort[] mainPorts;
   @Traversal
   public OutPort[] auxPorts, p16Ports, recPorts;
}
