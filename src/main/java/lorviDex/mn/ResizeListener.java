/*
 * Callback receiving a new width and height as integers.
 */
package lorviDex.mn;

public interface ResizeListener {
  void onResize(int width, int height);
}
