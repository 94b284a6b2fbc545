/*
 * An ordered, index-addressed list of layer actions that supports insertion and appending.
 */
package lorviDex.layers;

import lorviDex.action.Action;
import java.util.List;

public interface LayerList {

	Action getLayer(int which);

	List<Action> getLayers();

	void insertLayer(Action modfx, int index);

	int addLayer(Action layer);

	/**
	 * Ten unless an implementation overrides it.
	 */
	default int getMaxLayers() { return 10; }

}
