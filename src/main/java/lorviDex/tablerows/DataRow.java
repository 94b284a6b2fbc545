package lorviDex.tablerows;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.property.Property;
import lorviDex.table.TableRow;

/**
 * Table row whose cells are labels.
 */
public final class DataRow<P> extends TableRow<Label, P> {
  public DataRow(ActivityNavigator navigator, int index) {
    super(navigator, index);
  }

  @Override
  public void setItem(Property<String>[] vals, P itm) {
    super.setItem(vals, itm);
    for (int i = 0; i < children.size() && i < vals.length; i++) children.get(i).bindText(vals[i]);
  }
}
