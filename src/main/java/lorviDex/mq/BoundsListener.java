/*
 * Callback that is passed four float coordinates for a set of bounds.
 */
package lorviDex.mq;

public interface BoundsListener {
  void onBounds(float topX, float topY, float leftY, float rightY);
}
