/*
 * Groups layer lists, addressed by chain index, under a named item tied to a host context.
 */
package lorviDex.layers;

import lorviDex.catalog.Named;
import lorviDex.context.Context2;
import java.util.List;

public interface LayerGroup extends Named {

	LayerList getLayerList(int chain);

	List<? extends LayerList> getLayerLists();

	Context2 getHost();
}
