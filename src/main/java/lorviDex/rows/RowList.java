package lorviDex.rows;

import lorviDex.collect.ObservableArrayList;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.tabledata.DataProvider;

/**
 * Rows of a data table, each an item with the text of its cells.
 */
public final class RowList<T> extends ObservableArrayList<TableRow<T>> implements DataProvider<TableRow<T>> {

	public final void add(T item, String... cells) {
		Property<String>[] values = new Property[cells.length];
		for (int i = 0; i < cells.length; i++) {
			values[i] = BaseProperty.createValue(cells[i]);
		}
		add(new TableRow<>(item, values));
	}

	public final Property<String>[] valuesOf(TableRow<T> row) {
		return row.cells;
	}

	public final void release() {
	}
}
