/*
 * Header row with index -1 whose setToggleState shows the toggle only on the CheckboxCell at the
 * active column, set to the given direction.
 */
package lorviDex.table;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

public final class RowGroup<T extends Component> extends TableRow<T,Object> {
  public RowGroup(ActivityNavigator nav) {
    super(nav, -1);
  }

  public final void setToggleState(int act, boolean ok) {
    for (int j = 0; j < children.size(); j++) {
      Component c = children.get(j);
      if (!(c instanceof CheckboxCell)) continue;
      CheckboxCell cell = (CheckboxCell) c;
      cell.setChecked(j == act, ok);
    }
  }
}
