/*
 * Callback that is passed a single integer value.
 */
package lorviDex.mn;

public interface ValueListener {
  void onValue(int value);
}
