package lorviDex.rows;

import lorviDex.collect.ListListener;
import lorviDex.collect.ObservableArrayList;
import lorviDex.collect.ObservableList;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.tabledata.DataProvider;

/**
 * Table rows made from the items of another list, rebuilt whenever that list changes.
 */
public abstract class RowAdapter<T> extends ObservableArrayList<TableRow<T>> implements DataProvider<TableRow<T>>, ListListener<T> {
	private ObservableList<T> items;

	public abstract TableRow<T> createRow(Object item);

	public final void setItems(ObservableList<T> items) {
		release();
		this.items = items;
		items.addListener(this);
		rebuild();
	}

	protected final TableRow<T> buildRow(T item, String... cells) {
		Property<String>[] values = new Property[cells.length];
		for (int i = 0; i < cells.length; i++) {
			values[i] = BaseProperty.createValue(cells[i]);
		}
		return new TableRow<>(item, values);
	}

	private void rebuild() {
		while (!isEmpty()) remove(size() - 1);
		for (int i = 0; i < items.size(); i++) {
			add(createRow(items.get(i)));
		}
	}

	public final Property<String>[] valuesOf(TableRow<T> row) {
		return row.cells;
	}

	public final void release() {
		if (items != null) {
			items.removeListener(this);
			items = null;
		}
	}

	public final void onInserted(T item, int count) {
		rebuild();
	}

	public final void onRemoved(T item, int index, int count) {
		rebuild();
	}

	public final void onSet(T oldItem, T newItem, ObservableList<T> list, int index, int count) {
		set(index, createRow(newItem));
	}
}
