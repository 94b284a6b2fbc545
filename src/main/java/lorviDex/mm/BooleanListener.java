/*
 * Callback for boolean values; Blinker passes its alternating state on each tick.
 */
package lorviDex.mm;

public interface BooleanListener {
  void onValue(boolean value);
}
