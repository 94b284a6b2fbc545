package lorviDex.tablerow;

import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.menu4.MenuGroup;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.property.Property;
import lorviDex.table.ColumnSpec;
import lorviDex.table.TableRow;
import lorviDex.tabledata.RowActionListener;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/**
 * Table row whose cells are labels, with a last cell of buttons, one per row action.
 */
public final class ActionTableRow<P> extends TableRow<Component, P> {
  public RowActionListener<P> listener;

  public ActionTableRow(ActivityNavigator navigator, int index, ColumnSpec[] columns, MenuGroup[] actions) {
    super(navigator, index);
    for (int i = 0; i < columns.length - 1; i++) {
      addChild(new Label(navigator, "", 1, 0));
    }
    ActionCell cell = new ActionCell(navigator);
    for (MenuGroup action : actions) {
      ValueButton button = new ValueButton(navigator, action.label, action.command);
      button.clickListener = id -> {
        if (listener != null) listener.onItemAction(action.command, item);
      };
      cell.addChild(button);
    }
    addChild(cell);
  }

  @Override
  public void setItem(Property<String>[] vals, P itm) {
    super.setItem(vals, itm);
    for (int i = 0; i < children.size() - 1 && i < vals.length; i++) {
      String text = vals[i] == null ? null : vals[i].getValue();
      ((Label) children.get(i)).setText(text == null ? "" : text);
    }
  }

  static final class ActionCell extends SimpleContainer {
    ActionCell(ActivityNavigator navigator) {
      super(navigator);
    }

    @Override
    protected ScrollableView createTarget() {
      LinearLayout row = new SpreadLayout(0, Layout.spacing);
      for (Component button : children) {
        row.addChild(button);
      }
      return row.asLayout();
    }
  }
}
