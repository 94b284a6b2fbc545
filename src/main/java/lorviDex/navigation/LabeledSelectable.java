package lorviDex.navigation;

/**
 * Extends the Selectable interface to provide functionality for labeled items.
 *
 *
 */
public interface LabeledSelectable extends Selectable {
	/**
	 * Gets the label/display name of the item.
	 *
	 * @return the label string to display for this item
	 */
	String getLabel();
}
