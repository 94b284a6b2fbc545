/*
 * Variant of DataTable that puts the body rows and row lines inside a scroll pane below the
 * header, and can scroll to a row. Adding or removing rows re-runs layout once the table has a
 * size. With autoSelect, the row found by applyHighlight is scrolled into view.
 */
package lorviDex.table;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.ScrollPaneImpl;
import lorviDex.tabledata.RowMatcher;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class HighlightTable<P> extends DataTable<P> {
  public HighlightTable(ActivityNavigator nav) {
    super(nav);
    // A fixed row height is needed because showOff offsets the scroll pane by rowHeight.
    resetLayout();
    highlighter.addChild(rowLines);
    addChild(highlighter);
  }

  /**
   * Scrolls to the first matching item only.
   */
  public final void highlightMatching(RowMatcher<P> check) {
    for (int i = 0; i < items.size(); i++) {
      if (check.matches(items.get(i))) {
        highlightRow(i);
        return;
      }
    }
  }

  private void highlightRow(int rowIndex) {
    TableRow<?,P> row = rows.get(rowIndex);
    highlighter.scrollToChild(row);
  }

  @Override
  public final void addRow(TableRow<?,P> t) {
    rows.add(t);
    highlighter.addChild(t);
    if (width > 0 && height > 0) showOff();
  }

  @Override
  public final void removeRow(int id) {
    Component r = rows.get(id);
    r.dispose();
    rows.remove(id);
    highlighter.removeChild(r);
    if (width > 0 && height > 0) showOff();
  }

  @Override
  public final void showOff() {
    super.showOff();
    float pad = Layout.margin;
    float offset = rowHeight + pad;
    // The pane starts below the header slot (rowHeight plus margin) and stops one margin above the
    // bottom.
    highlighter.onBounds(x, y + offset, width, height - offset - pad);
    if (autoSelect && selectedRow != -1 && selectedRow < rows.size())
      highlightRow(selectedRow);
  }

  @Override
  public final void draw(GroupedSpriteBatch fb, float dt) {
    // rowLines are drawn inside the scroll pane, so they scroll with the rows.
    if (!visible) return;
    rowGroup.draw(fb, dt);
    verticalLines.draw(fb, dt);
    highlighter.draw(fb, dt);
    headerLine.draw(fb, dt);
  }

  @Override
  protected final int applyHighlight(int id) {
    selectedRow = super.applyHighlight(id);
    if (autoSelect && selectedRow != -1) highlightRow(selectedRow);
    return selectedRow;
  }

  public boolean autoSelect;
  private final ScrollPane highlighter = new ScrollPaneImpl(navigator);
  private int selectedRow;
}
