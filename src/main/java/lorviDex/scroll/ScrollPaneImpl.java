package lorviDex.scroll;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/**
 * Scrolling container that scrolls along both axes, with a scrollbar for each.
 */
public final class ScrollPaneImpl
    extends ScrollPane {

  public ScrollPaneImpl(ActivityNavigator navigator) {
    super(navigator);
  }

  @Override
  protected final float clampDeltaX(float distance) {
    if (scaleX >= 1) {
      scrollbar.width = 0;
      return distance;
    }
    float trackWidth = width * scaleX;
    scrollbar.x = x + (width - trackWidth) * ((offsetX + distance) / overflowX);
    scrollbar.width = trackWidth;
    scrollbar.y = y + height - Layout.lineThickness * 2;
    scrollbar.height = Layout.lineThickness * 2;
    return distance;
  }

  @Override
  protected final float clampDeltaY(float distance) {
    if (scaleY >= 1) {
      verticalScrollbar.height = 0;
      return distance;
    }
    float trackHeight = height * scaleY;
    verticalScrollbar.y = y + (height - trackHeight) * ((offsetY + distance) / overflowY);
    verticalScrollbar.height = trackHeight;
    verticalScrollbar.x = x + width - Layout.lineThickness * 2;
    verticalScrollbar.width = Layout.lineThickness * 2;
    return distance;
  }

  @Override
  protected final boolean isPastEdge
      (float overflowX, float overflowY) {
    return overflowX < 0 || overflowY < 0;
  }

  @Override
  protected final boolean isDragStarted
      (float startX, float startY, float x, float y) {
    return Math.abs(x - startX) > Layout.touchSlop || Math.abs(y - startY) > Layout.touchSlop;
  }

  @Override
  public final void scrollToIndex(int index) {
    if (index < 0 || index >= children.size()) {
      return;
    }
    Component child = children.get(index);
    float visibleLeft = x - offsetX;
    float visibleTop = y - offsetY;
    if (visibleLeft > child.x || visibleLeft + width < child.x + child.width
        || visibleTop > child.y || visibleTop + height < child.y + child.height) {
      scrollTo(x - child.x, y - child.y, child.width, child.height);
    }
  }
}
