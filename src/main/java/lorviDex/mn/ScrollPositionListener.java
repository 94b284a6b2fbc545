/*
 * Callback reporting the first visible item index and the item count.
 */
package lorviDex.mn;

public interface ScrollPositionListener {
  void onScroll(int firstVisible, int itemCount);
}
