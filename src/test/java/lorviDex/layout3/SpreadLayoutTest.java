package lorviDex.layout3;

import static org.junit.Assert.assertEquals;

import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mq.ScrollableView;

import org.junit.Test;

public class SpreadLayoutTest {

  static final class Box implements ScrollableView {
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
    @Override public void setSize(float width, float height) {}
    @Override public Rectangle getBounds() { return placed; }
    @Override public Extent getPreferredSize() { return size; }
    @Override public void dispose() {}
  }

  @Test
  public void fillChildTakesWhatTheFixedChildrenAndGapsLeave() {
    Box first = new Box(50, 20), second = new Box(30, 20), fill = new Box(-1, 20);
    SpreadLayout row = new SpreadLayout(0, 10);
    row.addChild(first);
    row.addChild(second);
    row.addChild(fill);
    row.asLayout().onBounds(0, 0, 300, 40);

    assertEquals(60, second.placed.x, 0);
    assertEquals(100, fill.placed.x, 0);
    assertEquals(200, fill.placed.width, 0);
    // cross alignment 0 keeps the child's own height, centred
    assertEquals(10, fill.placed.y, 0);
    assertEquals(20, fill.placed.height, 0);
  }

  @Test
  public void fillChildrenShareWhatTheFixedChildrenLeave() {
    Box fixed = new Box(50, 20), first = new Box(-1, 20), second = new Box(-1, 20);
    SpreadLayout row = new SpreadLayout(0, 10);
    row.addChild(fixed);
    row.addChild(first);
    row.addChild(second);
    row.asLayout().onBounds(0, 0, 300, 40);

    assertEquals(115, first.placed.width, 0);
    assertEquals(185, second.placed.x, 0);
    assertEquals(115, second.placed.width, 0);
  }

  @Test
  public void crossAlignOneStretchesChildrenToTheFullHeight() {
    Box child = new Box(50, 20);
    SpreadLayout row = new SpreadLayout(0, 10);
    row.crossAlign = 1;
    row.addChild(child);
    row.asLayout().onBounds(0, 0, 300, 40);

    assertEquals(0, child.placed.y, 0);
    assertEquals(40, child.placed.height, 0);
  }
}
