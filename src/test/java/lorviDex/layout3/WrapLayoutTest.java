package lorviDex.layout3;

import static org.junit.Assert.assertEquals;

import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

import org.junit.Test;

public class WrapLayoutTest {

  private static final class Box implements ScrollableView {
    final Extent size;
    final Rectangle placed = new Rectangle();

    Box(float width, float height) {
      size = new Extent(width, height);
    }

    @Override public void onBounds(float x, float y, float width, float height) {
      placed.x = x;
      placed.y = y;
      placed.width = width;
      placed.height = height;
    }

    @Override public void setWidth(float value) { size.width = value; }
    @Override public void setHeight(float value) { size.height = value; }
    @Override public void scrollTo(float top, float left) {}
    @Override public Rectangle getLeftEdge() { return placed; }
    @Override public Extent getRightEdge() { return size; }
    @Override public void dispose() {}
  }

  @Test
  public void aChildFillingItsRowLeavesTheNextRowPlaced() {
    Box full = new Box(100, 20), first = new Box(40, 10), second = new Box(40, 10);
    WrapLayout rows = new WrapLayout();
    rows.addChild(full);
    rows.addChild(first);
    rows.addChild(second);
    rows.onBounds(0, 0, 100, 200);

    assertEquals(0, first.placed.x, 0);
    assertEquals(60, second.placed.x, 0);
    assertEquals(20 + Layout.defaultValue, second.placed.y, 0);
  }
}
