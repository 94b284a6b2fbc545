/*
 * Checkable item with an index; SelectionGroup registers itself as its IndexListener.
 */
package lorviDex.mn;

public interface SelectableItem {
  void setListener(IndexListener listener);

  void setChecked(boolean checked);

  int getIndex();
}
