package lorviDex.navigation;

import java.util.List;

/**
 *
 * A Navigator handles traversal logic between elements
 * in a list based on suitability of the element.
 *
 *
 */

public abstract class Navigator {
	
	/*
	 * Calcualate the next suitable entry for a given position
	 * 
	 * @param items     The list of navigable items
	 * @param position  The current position
	 * 
	 * @return          Next suitable position
	 */
	public static int findNext(List<? extends Selectable> items, int position) {
		// Returns position itself when no later item is selectable; an empty list still calls no
		// get, since the loop starts at 0 and stops at once.
		int size = items.size();
		
		for (int i = Math.max(0, Math.min(size - 1, position + 1)); i < size; i++) {
			if (items.get(i).isSelectable()) {
				return i;
			}
		}
	
		return position;
	}
	
	/*
	 * Calculate the previous suitable entry for a given position
	 * 
	 * @param items     The list of navigable items
	 * @param position  The current position
	 * 
	 * @return          Previous suitable position
	 */
	public static int findPrevious(List<? extends Selectable> items, int position) {
		// Returns position when no earlier item is selectable; with position 0 the loop checks
		// item 0 itself.
		for (int i = Math.max(0, position - 1); i >= 0; i--) {
			if (items.get(i).isSelectable()) {
				return i;
			}
		}
		
		return position;
	}
	
	/*
	 * Get item by index
	 * 
	 * @param position    Position to get
	 * 
	 * @return            Suitable element
	 */
	public abstract <T extends Track> T getItem(int position);
}
