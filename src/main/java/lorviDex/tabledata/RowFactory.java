package lorviDex.tabledata;

import lorviDex.editor.ActivityNavigator;
import lorviDex.table.ColumnSpec;
import lorviDex.table.TableRow;

/**
 * Creates the row view of a table for the row at the given index.
 */
public interface RowFactory<P> {
  TableRow<?, P> createRow(ActivityNavigator navigator, int index, ColumnSpec[] columns);
}
