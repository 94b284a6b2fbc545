/*
 * Fills a reusable view with an item and its list position.
 */
package lorviDex.items;

import lorviDex.selection.Item;

public interface ItemBinder {
	
	void bind(Item item, int position);
	
}
