package lorviDex.tabledata;

/**
 * Told when one of a table row's action buttons is pressed.
 */
public interface RowActionListener<P> {
  void onItemAction(int action, P item);
}
