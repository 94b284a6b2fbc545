package lorviDex.tablerows;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.table.TableRow;

/**
 * Table row whose cells are labels.
 */
public final class DataRow<P> extends TableRow<Label, P> {
  public DataRow(ActivityNavigator navigator, int index) {
    super(navigator, index);
  }
}
