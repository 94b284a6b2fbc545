package lorviDex.layer;

import lorviDex.node.Item;

/**
 * A stateful navigation cursor for traversing items across multiple layers.
 * Flattens the bank/layer structure into a continuous sequence of items.
 */
public final class LayerCursor {
	
	protected int layerIndex, itemIndex;
	protected LayerHost bank;
	
	public LayerCursor(LayerHost bank) {
		this.bank = bank;
	}
	
	/**
	 * Anchors the cursor at a specific mixer layer
	 */
	public final void seek(int layerIdx, int itemIdx) {
		if(layerIdx < 0) {
			// non-channel item selected
			layerIndex = layerIdx;
			itemIndex = -1;
			return;
		}
		// itemIdx is an item ID; when no item has that ID, itemIndex becomes -1 and the cursor is
		// invalid.
		itemIndex = bank.getLayer(layerIdx).indexOfChannel(itemIdx);
		layerIndex = layerIdx;
	}

	/**
	 * checks if the cursor is in a valid state
	 */
	public final boolean isValid() {
		return layerIndex != -1 && itemIndex != -1;
	}
	
	/**
	 * Advances the cursor to the next non-special item.
	 * Iterates through items within the current layer first
	 * If another nonempty layer exists, then this method will move to the first item in that layer.
	 * Items with negative IDs or IDs of 10000 and above are skipped.
	 * 
	 * @return the ID of the next channel, or 0 if no other non-empty layer is found.
	 */
	public final int next() {
		// move cursor forward within current layer
		Item item;
		do {
			Layer layer;
			// Leaving the end of the layer moves to the first item of the next non-empty layer,
			// wrapping past the last layer.
			if(++this.itemIndex == this.bank.getLayer(this.layerIndex).size()) {
				// move to next layer
				this.itemIndex = 0;
				// The search never comes back to the current layer, so with only one non-empty
				// layer, reaching its end returns 0.
				layer = findNonEmptyLayer(this.layerIndex + 1, 1, this.layerIndex);
				if(layer == null) {
					return 0;
				}
			} else {
				layer = this.bank.getLayer(this.layerIndex);
			}
			item = layer.getItems().get(this.itemIndex);
			// skip specials (below 0) and generated items (10000 and above)
		} while(item.id < 0 || item.id >= 10000);
		return item.id;
	}
	
	/**
	 * Moves the cursor to the previous item, potentially crossing layer boundaries.
	 * This method iterates backwards through layers until an item is found
	 * 
	 * @return the ID of the previous item, or 0 if no other non-empty layer is found
	 */
	public final int previous() {
		Item item;
		do {
			Layer layer;
			// Stepping back from the first item moves to the last item of the previous non-empty
			// layer.
			if(--this.itemIndex == -1) {
				layer = findNonEmptyLayer(this.layerIndex - 1, -1, this.layerIndex);
				if(layer == null) {
					return 0;
				}
				this.itemIndex = layer.size() - 1;
			} else {
				layer = this.bank.getLayer(this.layerIndex);
			}
			item = layer.getItems().get(this.itemIndex);
		} while(item.id < 0 || item.id >= 10000);
		return item.id;
	}
	
	/**
	 * Scans for a valid non-empty layer in a given direction (positive, up, negative, down),
	 * wrapping around the bank if the end is reached. If it succeeds, it updates cursor position.
	 * 
	 * @return the new layer, or null if no other non-empty layer exists
	 */
	private Layer findNonEmptyLayer(int idx, int inc, int end) {
		// search for the next non-empty layer
		while(true) {
			int count = bank.getCount();
			if(count == 0) {
				return null;
			} else if(idx < 0) {
				// wrap down
				idx = count - 1;
			}
			if(idx >= count) {
				// wrap up
				idx = 0;
			}
			// end is the layer the search started from; reaching it again means no other layer is
			// non-empty.
			if(idx == end) {
				// we wrapped back to where we started
				return null;
			}
			Layer layer = this.bank.getLayer(idx);
			if(layer.size() != 0) {
				// found one
				this.layerIndex = idx;
				return layer;
			}
			idx += inc;
		}
	}
}
