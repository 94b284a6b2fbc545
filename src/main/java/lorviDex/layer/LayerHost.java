/*
 * Exposes a host that owns layers and a selectable value: access to layers by index and to the
 * current layer, the active channel-set layer, integer range, step, default and toggle properties,
 * and the linked channel items.
 */
package lorviDex.layer;

import lorviDex.mixer.ChannelLink;
import lorviDex.property.Property;

import java.util.List;

public interface LayerHost {
	
	Layer getLayer(int targetIdx);

	ChannelSetLayer getHandler();

	int getIndex(boolean selection);

	void setValue(Object valueObj);

	void setQuietValue(Object valuePos);

	void setActive(boolean sync);

	ChannelLayer getChannelLayer();
	
	Layer getCurrentLayer();

	Property<Integer> getMinParam();

	Property<Integer> getMaxParam();

	Property<Integer> getStepParam();

	Property<Boolean> getToggleParam();

	Property<Integer> getDefaultParam();

	int getCount();

	List<ChannelLink> getItemList();

	/**
	 * Shortcut for getIndex(true).
	 */
	default int getSelectedIndex() {
		return getIndex(true);
	}

	int getSize();

	int getOffset();

}
