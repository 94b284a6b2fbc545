package lorviDex.scroll;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/**
 * Horizontal scrolling container.
 * Scrolling to a child brings it fully into view.
 */
public final class HorizontalScrollPane
    extends ScrollPane {

  public HorizontalScrollPane(ActivityNavigator navigator) {
    super(navigator);
  }

  @Override
  protected final float clampDeltaY(float distance) {
    return 0;
  }

  @Override
  protected final float clampDeltaX(float distance) {
    // Content fits horizontally, so the scrollbar collapses to zero width.
    if (scaleX >= 1) {
      scrollbar.x = 0;
      scrollbar.width = 0;
      return distance;
    }

    // offsetX runs from 0 down to the negative overflowX, so progress runs 0..1; with width 400
    // and scaleX 0.5 the 200-wide thumb moves over 200 pixels.
    float scrollProgress = (offsetX + distance) / overflowX;
    float scrollTrackWidth = width * scaleX;
    float scrollableRange = width - scrollTrackWidth;
    scrollbar.x = x + scrollableRange * scrollProgress;
    scrollbar.width = scrollTrackWidth;
    return distance;
  }

  @Override
  protected final boolean isPastEdge
      (float overflowX, float overflowY) {
    // Scrolls only when content is wider than the view, which makes overflowX negative.
    return overflowX < 0;
  }

  @Override
  protected final boolean isDragStarted
      (float startX, float startY, float x, float y) {
    return Math.abs(x - startX) > Layout.touchSlop;
  }

  @Override
  public final void showOff() {
    super.showOff();
    scrollbar.y = y + height - Layout.lineThickness * 2;
    scrollbar.height = Layout.lineThickness * 2;
  }

  @Override
  public final void scrollToIndex(int index) {
    if (index < 0 || index >= children.size()) {
      return;
    }
    Component child = children.get(index);
    float visibleLeft = x - offsetX;
    float deltaX;
    float visibleRight = visibleLeft + width;
    float childRight = child.x + child.width;
    // Only scrolls when the child is partly hidden; the child is then aligned to the left edge.
    if (visibleLeft > child.x || visibleRight < childRight) {
      deltaX = x - child.x;
      scrollTo(deltaX, 0, child.width, 0);
    }
  }
}
