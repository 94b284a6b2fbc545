/*
 * Keeps checkable items in step with an integer property. When the property changes, the item
 * whose index equals the value is checked and the rest are unchecked. When an item reports its
 * index, the group writes it back to the property. Each direction is gated by a public flag,
 * reflecting or selectable, and both start false, so nothing happens until a caller sets them.
 * dispose unregisters from the property and drops the items.
 */
package lorviDex.mp;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mn.IndexListener;
import lorviDex.mn.SelectableItem;
import lorviDex.mq.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class SelectionGroup implements ChangeListener, IndexListener, Disposable {
  private final List<SelectableItem> items = new ArrayList<>();
  private final Property<Integer> source;
  public boolean reflecting = false, selectable = false;

  public SelectionGroup(Property<Integer> source) {
    this.source = source;
    source.addListener(this);
  }

  // region ChangeListener

  @Override
  public final void dataChanged(Object value, Object sender, Object origin) {
    // A null value fails when unboxed in refresh.
    refresh((Integer) value);
  }

  // endregion

  // region Disposable

  @Override
  public final void dispose() {
    source.removeListener(this);
    items.clear();
  }

  // endregion

  // region public

  public final void addItem(SelectableItem item) {
    item.setListener(this);
    items.add(item);
  }

  /**
   * Use after adding items to bring their checked state up to the current value; it does nothing
   * unless reflecting is true.
   */
  public final void syncFromSource() {
    refresh(source.getValue());
  }

  // endregion

  // region private

  private void refresh(Integer value) {
    if (!reflecting) return;
    for (SelectableItem item : items) {
      applyToItem(item, value);
    }
  }

  private static void applyToItem(SelectableItem item, int selectedId) {
    item.setChecked(item.getIndex() == selectedId);
  }

  // endregion

  // region IndexListener

  @Override
  public final void onIndex(int index) {
    if (!selectable) return;

    // Negative indexes are ignored.
    if (index < 0) return;
    if (source.getValue() != index) {
      source.setValue(index, this);
    }
  }

  // endregion
}
