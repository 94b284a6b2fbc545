package lorviDex.analyzer;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;
import lorviDex.widget.ColorUtil;
import lorviDex.worker.RingBuffer;

/**
 * Scrolling level history that maps dB values to colors and draws the last 200 rows.
 */
public final class HistoryGrid
    extends Component {
  public float[] levels;
  public RingBuffer<float[]> history;
  private float cellWidth;
  private float cellHeight;

  public HistoryGrid(ActivityNavigator navigator) {
    super(navigator);
    levels = new float[0];
  }

  @Override
  public final boolean hit(float x, float y,
      int unused) {
    return false;
  }

  @Override
  public final void moveTo(float x, float y) {
  }

  @Override
  public final void endDrag(float x, float y) {
  }

  @Override
  public final void dispose() {
  }

  public final void rebuild() {
    showOff();
  }

  @Override
  public final void showOff() {
    // With no values this divides by zero; cellWidth only matters once values is filled.
    cellWidth = width / levels.length;
    // Fixed 200 rows, matching the history drawn below.
    cellHeight = height / 200f;
  }

  @Override
  public final void draw(GroupedSpriteBatch batch, float alpha) {
    if (!visible) {
      return;
    }
    // Update frequency history - convert dB values to RGB colors
    // Reuses the array in the next ring slot, so no allocation per frame; it must hold at least
    // values.length entries.
    float[] currentSlot = history.items[history.nextIndex()];
    float dbValue;
    int red;
    int green;
    int blue;
    for (int i = 0; i < levels.length; i++) {
      dbValue = levels[i];
      // Color gradient: blue -> green -> red based on level
      if (dbValue < -60) {
        red = 0;
        green = 0;
        blue = 0;
      } else if (dbValue < -40) {
        red = 0;
        green = 0;
        // -50 dB gives blue 127; colors ramp over 20 dB bands.
        blue = (int) (255 / 20f * (dbValue + 60));
      } else if (dbValue < -20) {
        red = 0;
        green = (int) (255 / 20f * (dbValue + 40));
        blue = (int) (255 / 20f * (-dbValue - 20));
      } else {
        red = (int) (255 / 20f * (dbValue + 20));
        // At -20 dB green is 255 and red 0; at 0 dB red is 255 and green 0. Above 0 dB the ints
        // exceed 255.
        green = (int) (255 / -20f * dbValue);
        blue = 0;
      }
      currentSlot[i] = ColorUtil.packRgb(red, green, blue);
    }
    int writeIndex = history.nextIndex();
    history.index = writeIndex;
    history.items[writeIndex] = currentSlot;
    int nextSlot = history.nextIndex();
    // head starts one past the newest row, so the loop below draws oldest first and the newest row
    // last, at the bottom.
    history.head = nextSlot;

    // Draw frequency history
    float currentX = x;
    float currentY = y;
    int historySize = 200;

    // Assumes the ring holds at least 200 slots; head wraps at items.length.
    for (int i = 0; i < historySize; i++) {
      currentX = x;
      float[] slotColors = history.items[history.head++];
      if (history.head == history.items.length) {
        history.head = 0;
      }
      for (int j = 0; j < slotColors.length; j++) {
        batch.setPackedColor(slotColors[j]);
        batch.drawRegion(region, currentX, currentY,
            cellWidth, cellHeight);
        currentX += cellWidth;
      }
      currentY += cellHeight;
    }
  }
}
