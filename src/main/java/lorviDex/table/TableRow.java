/*
 * Generic row container that lays out its children as weighted columns and turns taps into table
 * callbacks. The columns array supplies one spec per child as its layout weight. A TapHandler
 * tracks the press, while hit and endDrag record the column under the touch at press and release.
 * onClick reports the selection, then a column action when both columns match. draw fills the row
 * with a highlight or pressed colour before drawing the cells.
 */
package lorviDex.table;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.BaseLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.property.Property;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;

public class TableRow<T extends Component,P> extends ContainerBase<T> implements ClickListener, IndexChangeListener {
  public TableRow(ActivityNavigator nav, int index) {
    super(nav);
    rowIndex = index;
  }

  @Override
  public final ScrollableView createTarget() {return createCellLayout();}

  /**
   * The base version only stores the item; the values array is ignored here.
   */
  public void setItem(Property<String>[] vals, P itm) {
    item = itm;
  }

  @Override
  public final void draw(GroupedSpriteBatch fb, float dt) {
    // The highlight takes precedence over the pressed colour.
    if (highlighted) {
      fb.setPackedColor(theme.highlightColor);
      fb.drawRegion(region, x, y, width, height);
    } else if (active || gesture.pressed) {
      fb.setPackedColor(theme.linkColor);
      fb.drawRegion(region, x, y, width, height);
    }
    for (Component r : children) r.draw(fb, dt);
  }

  @Override
  public final void showOff() {
    BaseLayout gl = createCellLayout();
    gl.onBounds(x, y, width, height);
  }

  @Override
  public final void update() {gesture.reset();}

  @Override
  public final boolean touchDown(int sx, int sy, int i, int p) {
    // If a child consumes the touch, the row returns false and does not start its own press.
    if (super.touchDown(sx, sy, i, p)) return false;
    return pressAt(sx, sy, i, p);
  }

  @Override
  public final boolean touchDragged(int sx, int sy, int p) {
    if (super.touchDragged(sx, sy, p)) return false;
    return dragTo(sx, sy, p);
  }

  @Override
  public final boolean touchUp(int x, int y, int p, int b) {
    super.touchUp(x, y, p, b);
    return releaseAt(x, y, p);
  }

  @Override
  public final boolean hit(float x, float y, int p) {
    // Always claims the hit; the column is remembered for comparison at release.
    pressedColumn = columnAt(x, y);
    gesture.startPress(p);
    return true;
  }

  @Override
  public final void moveTo(float x, float y) {gesture.drag(x, y);}

  @Override
  public final void endDrag(float x, float y) {
    releasedColumn = columnAt(x, y);
    gesture.release();
  }

  @Override
  public void onClick(int cnt) {
    if (listener == null) return;
    TableListener<?> lis = listener;
    // The selection is reported with a null item, which DataTable replaces with its own. A column
    // action follows only when press and release land in the same cell.
    lis.onItemSelected(rowIndex, null);
    if (releasedColumn == pressedColumn && releasedColumn != -1)
      listener.onColumnAction(rowIndex, releasedColumn);
  }

  @Override
  public final void onIndexChanged(int newId) {
    if (listener != null) {
      TableListener<?> lis = listener;
      lis.onItemClick(rowIndex, null);
    }
  }

  /**
   * columns must have at least as many entries as there are children. Each cell gets horizontal
   * padding of two margins.
   */
  private BaseLayout createCellLayout() {
    float pad = Layout.margin * 2;
    WeightedLayout row = new WeightedLayout(1);
    int count = children.size();
    for (int i = 0; i < count; i++) {
      Component c = children.get(i);
      PaddingLayout lay = new PaddingLayout(c).setPadding(0).setHorizontalPadding(pad);
      row.addChild(lay, columns[i].width);
    }
    row.asLayout();
    return row;
  }

  private int columnAt(float x, float y) {
    // Coordinates are offset by the row position before hit-testing; the result is -1 when no
    // child contains the point.
    float left = x + this.x, ly = y + this.y;
    for (int i = 0; i < children.size(); i++) {
      Component comp = children.get(i);
      if (comp.containsPoint(left, ly)) return i;
    }
    return -1;
  }

  public int rowIndex;
  protected P item;
  boolean highlighted = false;
  /**
   * Set by the owning table; null disables all callbacks.
   */
  TableListener<?> listener;
  ColumnSpec[] columns;
  private final TapHandler gesture = new TapHandler(this, this, this);
  private boolean active = false;
  private int pressedColumn;
  private int releasedColumn;
}
