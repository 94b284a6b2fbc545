/*
 * Callback that receives an int value after a change.
 */
package lorviDex.mn;

public interface IndexChangeListener {
  void onIndexChanged(int value);
}
