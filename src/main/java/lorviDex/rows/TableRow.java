package lorviDex.rows;

import lorviDex.property.Property;

/**
 * One table row: the item it stands for and the text of its cells.
 */
public final class TableRow<T> {

	public final T item;
	public final Property<String>[] cells;

	public TableRow(T item, Property<String>[] cells) {
		this.item = item;
		this.cells = cells;
	}
}
