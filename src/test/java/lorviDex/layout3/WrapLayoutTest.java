package lorviDex.layout3;

import static org.junit.Assert.assertEquals;

import lorviDex.layout3.SpreadLayoutTest.Box;
import lorviDex.mn.Layout;

import org.junit.Test;

public class WrapLayoutTest {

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
