/*
 * Receives a moved item's index, a channel bound with its mixer, and a bound click listener.
 */
package lorviDex.lists;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;

public interface ReorderListener {
	
	void onItemMoved(int v);
	
	void onItemBound(Channel item, MixerBase<?> root);
	
	void onSourceBound(ClickListener listener);
}
