package lorviDex.scroll;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/**
 * Vertical scrolling container.
 * Scrolling to a child centers it vertically when it is not fully visible.
 */
public final class VerticalScrollPane
    extends ScrollPane {

  public VerticalScrollPane(ActivityNavigator navigator) {
    super(navigator);
  }

  @Override
  protected final float clampDeltaX(float distance) {
    return 0;
  }

  @Override
  protected final boolean isPastEdge
      (float overflowX, float overflowY) {
    return overflowY < 0;
  }

  @Override
  protected final float clampDeltaY(float distance) {
    // Content fits vertically, so the scrollbar collapses to zero height.
    if (scaleY >= 1) {
      scrollbar.y = 0;
      scrollbar.height = 0;
      return distance;
    }
    // offsetY runs from 0 to the negative overflowY, giving progress 0..1 along the track.
    float scrollProgress = (offsetY + distance) / overflowY;
    float scrollTrackHeight = height * scaleY;
    float scrollableRange = height - scrollTrackHeight;
    scrollbar.y = y + (scrollProgress * scrollableRange);
    scrollbar.height = scrollTrackHeight;
    return distance;
  }

  @Override
  protected final boolean isDragStarted
      (float startX, float startY, float x, float y) {
    return Math.abs(y - startY) > Layout.touchSlop;
  }

  @Override
  public final void showOff() {
    super.showOff();
    scrollbar.x = x + width - Layout.lineThickness * 2;
    scrollbar.width = Layout.lineThickness * 2;
  }

  @Override
  public final void scrollToIndex(int index) {
    if (index < 0 || index >= children.size()) {
      return;
    }
    Component child = children.get(index);
    float visibleTop = y - offsetY;
    float deltaY;
    float visibleBottom = visibleTop + height;
    float childTop = child.y;
    float childHeight = child.height;
    // Only scrolls when the child is partly hidden.
    if (visibleTop > childTop || visibleBottom < childTop + childHeight) {
      // Centers the child: in a 400-high view a 100-high child leaves 150 above it.
      deltaY = 0.5f * height - childHeight * .5f;
      deltaY = y - childTop - deltaY;
      scrollTo(0, deltaY, 0, childHeight);
    }
  }
}
