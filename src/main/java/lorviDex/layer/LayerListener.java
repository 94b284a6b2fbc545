package lorviDex.layer;

/**
 * Receives notifications when items are added to or removed from a layer.
 * 
 * @see ChannelLayer
 */
public interface LayerListener {

	/**
	 * Called after an item has been appended through addItem.
	 */
	void onItemAdded();

	/**
	 * Called after removeItem has taken out a matching item.
	 */
	void onItemRemoved();

}
