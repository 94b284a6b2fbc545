/*
 * Smooths the time between recordTick calls as an exponential moving average that weights the
 * newest interval by 0.25, and reports it to an optional listener. A gap over 3000 ms resets it
 * without reporting, and so does the very first call, because lastTime starts at 0.
 */
package lorviDex.mm;

public final class IntervalAverager {
  private final DoubleListener listener;
  private double lastTime;
  private double average;

  public IntervalAverager(DoubleListener listener) {
    this.listener = listener;
  }

  public final void recordTick() {
    double now = (double) System.currentTimeMillis();
    double delta = now - lastTime;
    lastTime = now;

    if (delta <= 3000) {
      if (average == 0) {
        average = delta;
      } else {
        // Example: average 100 and delta 200 give 125.
        average = (average * 0.75) + (delta * 0.25);
      }
      if (listener != null) {
        listener.onValue(average);
      }
    } else {
      average = 0;
    }
  }
}
