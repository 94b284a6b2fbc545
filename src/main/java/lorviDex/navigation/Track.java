/*
 * Positions within an indexed track: index and selection properties, the current position,
 * neighbour index lookups and labeled entries.
 */
package lorviDex.navigation;

import lorviDex.property.Property;

/**
 * A track of indexed, labeled entries.
 */

public interface Track {
	Property<Integer> getIndices();
	Property<Integer> getSelection();
	void setCurrent(int position);
	int getCurrent();
	int nearestIndex(int direction);
	int indexAfter(int position);
	LabeledSelectable getEntry(int position);
}
