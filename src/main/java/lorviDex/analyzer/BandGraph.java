/*
 * Draws a level display: a vertical marker at the peak index, a horizontal line at the mean level,
 * and one thin vertical bar for each entry in holdCounts. showOff sets the bar spacing from the
 * width and the entry count. draw reads levels without a null check and uses that spacing, so
 * levels must be set and showOff called first. The graph takes no touch input.
 */
package lorviDex.analyzer;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gain.PeakTracker;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/**
 * Real-time audio analyzer with level visualization.
 */
public final class BandGraph
    extends Component {
  public PeakTracker levels;
  private final float barColor;
  private final float lineColor;
  private float barSpacing;
  private float barOffset;

  public BandGraph(ActivityNavigator navigator) {
    super(navigator);
    barColor = theme.shadowColors.top;
    lineColor = theme.shadowColors.right;
  }

  @Override
  public final boolean hit(float x, float y, int pointer) {
    // Returning false means the graph never claims a touch.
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

  @Override
  public final void showOff() {
    // Without levels, the width is split into 100 slots. With 50 counts and a width of 300, the
    // spacing is 6 and the offset is 3, which centres each bar in its slot.
    barSpacing = width / 100;
    if (levels != null) {
      barSpacing = width / levels.holdCounts.length;
    }
    barOffset = barSpacing * .5f;
  }

  @Override
  public final void draw(GroupedSpriteBatch batch, float alpha) {
    // Peak position indicator
    float peakX = x + barOffset + barSpacing * levels.peakIndex;
    batch.setPackedColor(barColor);
    batch.drawRegion(region, peakX, y, Layout.lineThickness, height);

    // Mean level indicator
    float meanY = y + height - levels.meanLevel * height;
    batch.drawRegion(region, x, meanY, width, Layout.lineThickness);

    // Channel visualization
    float startX = x + barOffset;
    float bottomY = y + height;
    int channelCount = levels.holdCounts.length;
    batch.setPackedColor(lineColor);
    for (int i = 0; i < channelCount; i++) {
      // Counts are scaled against 150 and clamped: a count of 75 gives half height, and 150 or
      // more gives full height.
      float level = Math.max(0, Math.min
          (1, levels.holdCounts[i] / 150f));
      // The negative height makes each bar extend from bottomY back toward y.
      float barHeight = -level * height;
      batch.drawRegion(region, startX,
          bottomY, Layout.lineThickness, barHeight);
      startX += barSpacing;
    }
  }
}
