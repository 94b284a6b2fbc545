package lorviDex.mn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LayoutScalerTest {

  private static LayoutScaler scaler(final int size) {
    return new LayoutScaler() {
      @Override
      public void setScale(float factor) {
        scale = factor;
        originX = 2f;
        columnCount = 1080;
        rowCount = 1920;
        if (size == 0) {
          applyCompactLayout();
        } else if (size == 1) {
          applyDefaultLayout();
        } else {
          applyLargeLayout();
        }
      }
    };
  }

  @Test
  public void defaultLayoutScalesMetricsAndTheirReadNames() {
    scaler(1).setScale(2f);
    assertEquals(0, Layout.mode);
    assertEquals(180f, Layout.rowHeight, 1e-4f);
    assertEquals(195f, Layout.cellWidth, 1e-3f);
    assertEquals(180f, Layout.cellHeight, 1e-4f);
    assertEquals(120f, Layout.baseSize, 0f);
    assertEquals(84f, Layout.innerSize, 1e-4f);
    assertEquals(6f, Layout.gap, 1e-6f);
    assertEquals(Layout.margin, Layout.GAP, 0f);
    assertEquals(2f, Layout.density, 0f);
    assertEquals(2f, Layout.unit, 0f);
    assertEquals(20f, Layout.touchSlop, 1e-5f);
    assertEquals(1920, Layout.heightPx);
  }

  @Test
  public void compactLayoutRoundsItemSizeBeforeDerivingBaseSize() {
    scaler(0).setScale(1.3f);
    assertEquals(1, Layout.mode);
    assertEquals(94f, Layout.itemSize, 0f);
    assertEquals(63f, Layout.baseSize, 0f);
    assertEquals(Layout.baseSize * 0.62f, Layout.innerSize, 1e-4f);
    assertEquals(Layout.itemSize, Layout.controlSize, 0f);
  }

  @Test
  public void largeLayoutDiffersFromDefaultOnlyInKeysAndInnerSize() {
    scaler(2).setScale(1f);
    assertEquals(7, Layout.padding);
    assertEquals(60f, Layout.keyHeight, 0f);
    assertEquals(48f, Layout.innerSize, 1e-4f);
  }
}
