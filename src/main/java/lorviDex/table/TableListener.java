/*
 * Callbacks a table sends for row clicks, selections and cell actions.
 */
package lorviDex.table;

public interface TableListener<T> {
  void onItemClick(int row, T item);
  void onItemSelected(int row, T item);
  void onColumnAction(int row, int col);
}
