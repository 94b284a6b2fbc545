/*
 * Callback receiving four float corner coordinates of a rectangle.
 */
package lorviDex.mq;

public interface RectListener {
  void onRect(float topLeftX, float topLeftY, float bottomX, float bottomY);
}
