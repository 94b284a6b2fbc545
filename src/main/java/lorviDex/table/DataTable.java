/*
 * Renders items as a header row plus one TableRow per item, mirroring a DataProvider while keeping
 * a sortable local copy of its items. setColumns must run before setProvider, because row creation
 * and layout read the column specs. Provider insert, set and remove callbacks update the copy,
 * resize the row list and re-sort. Header clicks pick the sort column and direction. Row clicks
 * and selections go to an external TableListener with the item at that row. showOff lays out rows
 * and rebuilds the grid-line meshes that draw draws over the children.
 */
package lorviDex.table;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.collect.ListListener;
import lorviDex.collect.ObservableList;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.shape.MeshBuilder;
import lorviDex.tabledata.ComparatorSource;
import lorviDex.tabledata.DataProvider;
import lorviDex.tabledata.RowFactory;
import lorviDex.tabledata.SortHandler;
import lorviDex.tablerows.DataRow;
import lorviDex.mn.Layout;
import lorviDex.util.StringUtils;
import lorviDex.views.MeshView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataTable<P> extends SimpleContainer implements ChangeListener, ListListener<P>, TableListener<P>, RowFactory<P>, ComparatorSource<P> {
  public DataTable(ActivityNavigator nav) {
    super(nav);
    // All three line meshes use the theme's line colour; their sprites are replaced on each
    // layout.
    verticalLines = new MeshView(nav, theme.lineColor);
    rowLines = new MeshView(nav, theme.lineColor);
    headerLine = new MeshView(nav, theme.lineColor);
  }

  /**
   * Sortable columns get CheckboxCells so they can show the sort toggle; other columns get plain
   * labels. The header is a RowGroup with index -1, which is how onColumnAction tells header
   * clicks from row clicks.
   */
  public final void setColumns(ColumnSpec... columns) {
    this.columns = columns;
    final RowGroup header = new RowGroup<>(navigator);
    header.columns = columns;
    for (final ColumnSpec spec : columns) {
      final Label label = new Label(navigator, spec.name, 1, 2);
      if (spec.sortable) {
        header.addChild(new CheckboxCell(navigator, label));
      } else header.addChild(label);
    }
    header.listener = this;
    rowGroup = header;
    addChild(header);
  }

  /**
   * Loads the current items before listening, so later changes arrive as incremental callbacks on
   * top of this snapshot.
   */
  public final void setProvider(DataProvider<P> prov) {
    provider = prov;
    loadItems();
    prov.addListener(this);
  }

  /**
   * Copies the provider into items, then fills each row in provider order. An existing sort is not
   * reapplied here.
   */
  private void loadItems() {
    items = new ArrayList<>(provider);
    syncRowCount();
    for (int i = 0; i < provider.size(); i++) {
      P item = provider.get(i);
      Property<String>[] data = provider.valuesOf(item);
      rows.get(i).setItem(data, provider.get(i));
    }
  }

  /**
   * Grows or shrinks rows to match items.size(). For example, 5 items and 7 rows gives r = -2,
   * which removes the last row twice. 5 items and 3 rows creates rows at indices 3 and 4 through
   * rowFactory, each wired back to this table.
   */
  private void syncRowCount() {
    int count = items.size();
    int r = count - rows.size();
    if (r < 0) {
      for (; r != 0; r++) removeRow(rows.size() - 1);
    } else if (r > 0) {
      for (int i1 = 0; i1 < r; i1++) {
        TableRow<?,P> t = rowFactory.createRow(navigator, rows.size(), columns);
        t.listener = this;
        addRow(t);
      }
    }
  }

  @Override
  public TableRow<?,P> createRow(ActivityNavigator nav, int index, ColumnSpec[] cols) {
    DataRow<P> row = new DataRow<>(nav, index);
    for (int i = 0; i < cols.length; i++) {
      final Label label = new Label(nav, "", 1, 0);
      row.addChild(label);
    }
    return row;
  }

  /**
   * Mode 0 keeps a fixed row height. The initial mode 1 makes showOff divide the height evenly
   * among the header and the rows.
   */
  public final void resetLayout() {mode = 0; rowHeight = Layout.rowHeight;}

  public final void setRowHeight(float h) {rowHeight = h;}

  public void addRow(TableRow<?,P> table) {
    rows.add(table);
    addChild(table);
  }

  void removeRow(int id) {
    TableRow<?,P> r = rows.get(id);
    r.dispose();
    rows.remove(id);
    // Removes the row's own child entry, so other children such as the header stay in place.
    children.remove(r);
  }

  @Override
  public final void dispose() {
    if (selectionSignal != null) selectionSignal.removeListener(this);
    rowGroup.dispose();
    for (TableRow<?,P> row : rows) row.dispose();
    if (provider != null) {
      provider.removeListener(this);
      provider.release();
    }
  }

  @Override
  public void showOff() {
    // hb holds the two header borders, vb one line under each row, and vb2 the vertical dividers.
    MeshBuilder hb = new MeshBuilder(2);
    MeshBuilder vb = new MeshBuilder(rows.size());
    MeshBuilder vb2 = new MeshBuilder(columns.length + 1);
    float bh = Layout.margin;
    float dp = Math.max(1, Layout.margin * 0.6f) * 0.5f;
    float h;
    // Fitting mode example: with 4 rows, count is 5 and h = (height - 6*margin)/5, so five slots
    // and six margins fill the height.
    if (mode == 1) {
      int count = rows.size() + 1;
      h = height - bh * (count + 1);
      h /= count;
      rowHeight = h;
    } else h = rowHeight;
    // Each slot is h plus one margin tall. Rows are inset by one margin on each side, while the
    // lines span the full width.
    float rowY = y, ox = x + bh, tw = width - bh * 2, step = h + bh;
    hb.addSegment(x, rowY, x + width, rowY, dp);
    rowGroup.onBounds(ox, rowY, tw, step);
    rowY += step;
    hb.addSegment(x, rowY, x + width, rowY, dp);
    for (TableRow<?,P> row : rows) {
      row.columns = columns;
      row.onBounds(ox, rowY, tw, step);
      rowY += step;
      vb.addSegment(x, rowY, x + width, rowY, dp);
    }
    // w is the content height used for the rowLines bounds. h2 ends the vertical lines at the
    // smaller of half a margin above the last row's end or the table's end.
    float w = rowY - y, h2 = Math.min(rowY - bh * 0.5f, y + height);
    int j = rowGroup.children.size() - 1;
    vb2.addSegment(x, y, x, h2, dp);
    // one divider after every header cell except the last; the right edge follows
    for (int i = 0; i < j; i++) {
      Component comp = rowGroup.children.get(i);
      float xp = comp.x + comp.width;
      vb2.addSegment(xp, y, xp, h2, dp);
    }
    vb2.addSegment(x + width, y, x + width, h2, dp);
    verticalLines.sprite = vb2.toMesh(region);
    headerLine.sprite = hb.toMesh(region);
    rowLines.sprite = vb.toMesh(region);
    rowLines.onBounds(x, y, width, w);
  }

  @Override
  public void draw(GroupedSpriteBatch fb, float dt) {
    // Lines are drawn after the children so they sit on top of row highlights.
    super.draw(fb, dt);
    verticalLines.draw(fb, dt);
    headerLine.draw(fb, dt);
    rowLines.draw(fb, dt);
  }

  @Override
  public void dataChanged(Object index, Object old, Object source) {
    onIndexChanged((Integer) index);
  }

  @Override
  public void onInserted(P item, int index) {
    items.add(item);
    syncRowCount();
    applySort();
  }

  @Override
  public void onSet(P oldItem, P newItem, ObservableList<P> list, int index, int count) {
    int loc = items.indexOf(oldItem);
    items.set(loc, newItem);
    applySort();
  }

  @Override
  public void onRemoved(P item, int index, int count) {
    // Items not in the local copy are ignored, and only the first equal entry is removed.
    int id = items.indexOf(item);
    if (id == -1) return;
    items.remove(id);
    syncRowCount();
    applySort();
  }

  /**
   * With no sort column, rows are just refreshed in the current order. The comparator is reversed
   * when not descending, so descending uses comparatorSource's order as given; the header toggle
   * is then updated to match.
   */
  private void applySort() {
    if (sortColumn == -1) {
      refreshRows();
      return;
    }
    Comparator<P> cpr = comparatorSource.getComparator(sortColumn, sortDescending);
    if (!sortDescending) cpr = Collections.reverseOrder(cpr);
    Collections.sort(items, cpr);
    refreshRows();
    rowGroup.setToggleState(sortColumn, sortDescending);
  }

  @Override
  public Comparator<P> getComparator(int column, boolean descending) {
    // Compares the column's string values through StringUtils.compareNullable, passing the
    // direction along.
    return (o1, o2) -> compareItems(column, descending, o1, o2);
  }

  private int compareItems(int column, boolean descending, Object o1, Object o2) {
    Property<String>[] res1 = provider.valuesOf((P) o1);
    Property<String>[] res2 = provider.valuesOf((P) o2);
    return StringUtils.compareNullable(res1[column].getValue(), res2[column].getValue(), descending);
  }

  /**
   * Relies on rows being at least as many as items, which syncRowCount ensures. Each row is
   * disposed and then reused for the item at the same index.
   */
  private void refreshRows() {
    for (int i = 0; i < items.size(); i++) {
      TableRow<?,P> row = rows.get(i);
      row.dispose();
      P item = items.get(i);
      row.setItem(provider.valuesOf(item), item);
    }
  }

  @Override
  public final void onItemClick(int row, P item) {
    if (row == -1) return;
    if (listener != null) listener.onItemClick(row, items.get(row));
  }

  @Override
  public final void onItemSelected(int row, P item) {
    if (row == -1) return;
    if (listener != null) listener.onItemSelected(row, items.get(row));
  }

  @Override
  public final void onColumnAction(int row, int col) {
    if (row == -1) {
      if (!columns[col].sortable) return;
      if (sortColumn == col) sortDescending = !sortDescending;
      else {
        sortColumn = col;
        sortDescending = true;
      }
      applySort();
      return;
    }
    if (listener != null) {
      items.get(row);
      listener.onColumnAction(row, col);
    }
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface Sortable {}

  public final void onIndexChanged(Integer index) {
    applyHighlight(index);
  }

  /**
   * Marks each row whose item sortHandler matches index and returns the last matching row, or -1.
   * It relies on rows and items having equal length.
   */
  protected int applyHighlight(int index) {
    int hid = -1;
    for (int i = 0; i < rows.size(); i++) {
      P item = items.get(i);
      boolean res = sortHandler.highlight(item, index);
      TableRow<?,P> row = rows.get(i);
      row.highlighted = res;
      if (res) hid = i;
    }
    return hid;
  }

  public TableListener<P> listener;
  /**
   * Defaults to this table's createRow; replace it before setProvider to customise rows.
   */
  public RowFactory<P> rowFactory = this;
  public SortHandler<P> sortHandler;
  protected MeshView verticalLines, rowLines, headerLine;
  protected RowGroup<?> rowGroup;
  protected List<TableRow<?,P>> rows = new ArrayList<>();
  protected float rowHeight;
  /**
   * Local, possibly sorted copy of the provider's items; index i matches rows.get(i).
   */
  List<P> items;
  public Property<Integer> selectionSignal;
  public ComparatorSource<P> comparatorSource = this;
  
  private DataProvider<P> provider;
  /**
   * 1 fits rows to the height, 0 uses the fixed rowHeight.
   */
  private int mode = 1;
  /**
   * -1 means unsorted.
   */
  private int sortColumn = -1;
  private boolean sortDescending;
  private ColumnSpec[] columns;
}
