/*
 * Touch callback that also receives scroll position updates through ScrollPositionListener.
 */
package lorviDex.mn;

public interface TouchListener extends ScrollPositionListener {
  void onTouch(int id);

  void onTouchMove(int width, float height1, float height2);
}
