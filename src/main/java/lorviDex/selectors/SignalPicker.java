/*
 * Shows the chosen item of a group list in an ItemRow, with an optional meter band under the
 * label. bind wires an IdProvider and a GroupList: the first index becomes the selector's
 * parameter, and the optional second index gets this object as a listener. selectItem looks the
 * item up by one or both indices and binds it into the row. A click opens a SignalSourceModule
 * driven by the same two index properties.
 */
package lorviDex.selectors;

import lorviDex.editor.ActivityNavigator;
import lorviDex.items.ItemRow;
import lorviDex.label.Label;
import lorviDex.modules2.SignalSourceModule;
import lorviDex.property.Property;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.IdProvider;
import lorviDex.selection.Item;
import lorviDex.selection.Notifier;
import lorviDex.selection.Updatable;
import lorviDex.mn.Layout;
import lorviDex.util.Pair;
import lorviDex.util3.KeyedValue;

public final class SignalPicker extends SelectorBase<ItemRow> implements Updatable {
  public SignalPicker(ActivityNavigator nav) {
    super(nav, "", new PickerLayout(nav));
  }

  /**
   * Call before onClick, which dereferences idProvider. The final applyValue refreshes the display
   * right after binding.
   */
  public final void bind(IdProvider src, GroupList list) {
    idProvider = src;
    groupList = list;
    notifier = null;
    secondIndex = src.getSecondIndex();
    if (secondIndex != null) secondIndex.addListener(this);
    setParameter(src.getFirstIndex());
    applyValue(0, null, null);
  }

  @Override
  public final void dispose() {
    super.dispose();
    disposeContent();
    // Listeners are removed only if they were registered, matching the null checks in bind.
    if (secondIndex != null) secondIndex.removeListener(this);
    if (notifier != null) notifier.removeListener(this);
  }

  private void disposeContent() {
    content.dispose();
  }

  @Override
  protected final void positionContent(float x, float w) {
    // Stretches the meter to the content's horizontal span while keeping the vertical placement
    // set by layoutLabel.
    super.positionContent(x, w);
    Label mtr = content.meter;
    mtr.onBounds(x, mtr.y, w, mtr.height);
  }

  @Override
  public final void onClick(int pid) {
    // Each click builds a new module. Both properties get it as a listener (the second only when
    // the provider has one) before the current source is selected and the rows are attached.
    SignalSourceModule view = new SignalSourceModule(navigator, groupList);
    view.onSourceChange = idProvider.getFirstIndex();
    view.onSignalChange = idProvider.getSecondIndex();
    view.onSourceChange.addListener(view);
    if (view.onSignalChange != null) view.onSignalChange.addListener(view);
    view.selectSource(view.onSourceChange.getValue(), null);
    view.attachRows();
  }

  @Override
  protected final KeyedValue<String> selectItem(int pid) {
    // Clears the previous row content before any lookup, so a miss never leaves a stale item
    // shown.
    disposeContent();
    if (groupList == null) return null;
    Group group;
    Item item;
    // With a second index, the parameter is the group and the signal is the item. A miss stores
    // null group and item and binds null rather than showing Unknown.
    if (secondIndex != null) {
      int sig = secondIndex.getValue();
      Pair res = groupList.findByGroupAndItem(parameter.getValue(), sig);
      if (res != null) {
        group = (Group) res.first;
        item = (Item) res.second;
      } else {group = null; item = null;}
    } else {
      // Without a second index the parameter alone is the item id. A miss shows Unknown and keeps
      // the previous group and item fields.
      Pair result = groupList.findByItemId(parameter.getValue());
      if (result == null) {
        content.setLabelText("Unknown");
        return null;
      }
      group = (Group) result.first;
      item = (Item) result.second;
    }
    this.group = group;
    this.item = item;
    content.bind(item, -1);
    // Always returns null; the selection is shown through the content row.
    return null;
  }

  @Override
  public final void onUpdate() {
    // Re-applies the parameter's current value rather than any incoming one.
    applyValue(parameter.getValue(), null, null);
  }

  private GroupList groupList;
  private Group group;
  private Item item;
  private IdProvider idProvider;
  private Notifier notifier;
  private Property<Integer> secondIndex;
  static final class PickerLayout extends ItemRow {
    public PickerLayout(ActivityNavigator nav) {
      super(nav);
    }

    /**
     * With the meter visible, the label takes the top 30% and the meter an equal band ending four
     * margins above the bottom. For example, height 100 and margin 2 put the label at y+2 with
     * height 30, and the meter at y+62 (100-30-8).
     */
    @Override
    public final void layoutLabel() {
      float bh = Layout.margin;
      float lh = meter.visible ? height * 0.3f : height;
      label.y = y + bh;
      label.height = lh;
      if (meter.visible) {
        meter.y = y + height - lh - bh * 4;
        meter.height = lh;
      }
      // Bounds are pushed only once the label has a positive width, so no zero-width layout is
      // applied before first sizing.
      if (label.width > 0) {
        label.onBounds(label.x, label.y, label.width, label.height);
        meter.onBounds(meter.x, meter.y, meter.width, meter.height);
      }
    }
  }
}
