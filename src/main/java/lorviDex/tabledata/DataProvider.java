package lorviDex.tabledata;

import lorviDex.collect.ObservableList;
import lorviDex.property.Property;

/**
 * The items of a table and the text of each item's cells.
 */
public interface DataProvider<P> extends ObservableList<P> {
  Property<String>[] valuesOf(P item);

  void release();
}
