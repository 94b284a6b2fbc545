/*
 * Callback for double values; IntervalAverager passes its smoothed average through it.
 */
package lorviDex.mm;

public interface DoubleListener {
  void onValue(double value);
}
