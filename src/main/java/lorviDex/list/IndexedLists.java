package lorviDex.list;

import java.util.List;

public final class IndexedLists {

	/**
	 * Generic method to set an Indexed object in a list
	 * @param newValue The object to set
	 * @param pool The pool to create new objects if needed
	 * @param values The list to set the object into
	 */
	public static <T extends Indexed> void setIndexed(T newValue, Pool<T> pool, List<T> values) {
		// Check if list is too short
		final int newIndex = newValue.getIndex();
		// Growth only happens when the index is past the end; smaller indexes overwrite in place.
		if (newIndex >= values.size()) {
			
		    // Make sure array is big enough to make this assignment
            final int added = newIndex - values.size() + 1;
            
            // Refuse to grow the list by more than 200 entries
		    if (added > 200) {
		        // The value is silently dropped when more than 200 slots would be needed, so the
		        // list size never jumps further.
		        return;
		    }
		    
			// Fill up with number of extra items
			for (int i = 0; i < added; i++) {
				// Fills every missing slot up to and including newIndex, which set then replaces;
				// size 3 and index 5 adds 3.
				values.add(pool.create());
			}
		}
		
		// Set the object in the array at the index
		values.set(newIndex, newValue);
	}
}
