/*
 * Abstract tick handler that sends its buffer to the transport on every timer tick and calls
 * onIdle once more than the timeout has passed since the public lastActivityNanos. Subclasses
 * supply the buffer contents and onIdle.
 */
package lorviDex.mm;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.transport4.Transport;
import lorviDex.timer.Timer;

import java.util.concurrent.TimeUnit;

public abstract class IdleMonitor implements TimerListener {
  protected byte[] buffer;
  protected final Timer range = new Timer(0, 1000);
  public long lastActivityNanos = 0;
  private int frameCount = 0;
  protected final Transport sink;
  private final long timeoutNanos;

  // region public

  public IdleMonitor(Transport sink, int timeoutSeconds) {
    this.sink = sink;
    timeoutNanos = TimeUnit.SECONDS.toNanos(timeoutSeconds);
  }

  // endregion

  // region TimerListener

  @Override
  public final void onTick() {
    sink.write(buffer);

    // The first five ticks only send the buffer, so idle checks begin on the sixth tick.
    if (frameCount < 5) {
      frameCount++;
      return;
    }
    // Subtracting nanoTime values stays correct across wraparound, and onIdle repeats on every
    // later tick while the gap exceeds the timeout.
    if (System.nanoTime() - lastActivityNanos > timeoutNanos) {
      onIdle();
    }
  }

  // endregion

  protected abstract void onIdle();
}
