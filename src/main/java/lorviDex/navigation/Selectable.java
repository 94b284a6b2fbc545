package lorviDex.navigation;

/**
 * Basic interface for all navigable items.
 * Provides common functionality for entities that can be selected.
 *
 *
 */
public interface Selectable {
	/**
	 * Checks if the item can be selected.
	 *
	 * @return {@code true} if the item can be selected, {@code false} otherwise
	 */
	boolean isSelectable();
}
