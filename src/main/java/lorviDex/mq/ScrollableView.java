/*
 * Sizable view that reports its bounds and preferred size, receives bounds callbacks and can be
 * disposed.
 */
package lorviDex.mq;

import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;

public interface ScrollableView extends BoundsListener, Disposable {
  void setWidth(float value);

  void setHeight(float value);

  void setSize(float width, float height);

  Rectangle getBounds();

  Extent getPreferredSize();
}
