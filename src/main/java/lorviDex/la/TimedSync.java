/*
 * Writes a value to a property and blocks until a change notification reports a matching value,
 * the caller cancels, or a time limit passes. updateReady must run first on the thread that will
 * call apply, because it records that thread and whether the progress channel is online. apply
 * registers itself as the property's listener, then repeatedly sets the value and sends the
 * serialized property. dataChanged compares each reported value with the target. On a match it
 * sets finished and interrupts the waiting thread so the loop ends without finishing its sleep.
 */
package lorviDex.la;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.converter.BaseConverter;
import lorviDex.channel18.AbstractChannel;

import java.util.concurrent.TimeoutException;

public final class TimedSync implements ChangeListener, SyncWaiter {

  private final AbstractChannel<?> progress;
  private Object last, target;
  private Property syncTarget;
  private BaseConverter curve;
  private Thread waitingThread;
  private boolean finished = false, cancelled = false, needsSync;

  public TimedSync(AbstractChannel<?> progress) {
    this.progress = progress;
  }

  @Override
  public final void updateReady() {
    cancelled = false;
    // interruptWaiter wakes this thread, so apply must run on the same thread.
    waitingThread = Thread.currentThread();
    needsSync = !progress.isOffline();
  }

  @Override
  public final void apply(Property target, Object value) throws InterruptedException, TimeoutException {

    // bypass the sync logic if the communication isn't working
    if (!needsSync) {
      target.setValue(value, this);
      return;
    }

    syncTarget = target;
    curve = target.getConverter2();
    this.target = value;

    last = target.getValue();
    // Returns before the listener is registered when the property already holds the value or the
    // value is a Float NaN.
    if (last.equals(value) || value.equals(Float.NaN)) return;

    int i = 0;
    finished = false;

    target.addListener(this);
    try {
      byte[] data = syncTarget.serialize();
      while (!finished && !cancelled) {
        syncTarget.setValue(this.target, this);
        // Interrupts from interruptWaiter land in these sleeps and are swallowed, after which the
        // loop condition sees finished or cancelled.
        try {
          Thread.sleep(4);
          // without data to send only the wait is made, and the attempt still counts
          if (data != null) progress.send(data);
          Thread.sleep(50);
        } catch (InterruptedException ignored) {}
        i++;
        // Each pass sleeps about 54 ms plus send time, so 151 passes give a timeout of roughly 8.2
        // seconds.
        if (i > 150) throw new TimeoutException("Timeout while syncing " + syncTarget.getName() + "\nExpected " + this.target.toString() + " got " + syncTarget.getValue().toString());
      }
    } finally {
      target.removeListener(this);
    }

    if (cancelled) throw new InterruptedException();
  }

  @Override
  public final void cancel() {
    cancelled = true;
  }

  @Override
  public final void dataChanged(Object newValue, Object snapped, Object src) {
    // Snapped notifications are ignored; only raw values are compared.
    if (snapped != null) return;

    if (newValue instanceof Float) {
      float fceVal = ((Float) newValue);
      float fs = (Float) target;
      if (Float.compare(fs, fceVal) == 0) interruptWaiter();
      else {

        if (Float.isNaN(fceVal)) fceVal = 0;
        if (Float.isNaN(fs)) fs = 0;

        BaseConverter conv = curve;
        if (conv == null) {
          // trivial comparison directly in the hw range
          if (Math.abs(fs - fceVal) < 0.1f)
            interruptWaiter();
        } else {
          float targetPosition = BaseConverter.clamp01(conv.snap(conv.toPosition(fs)));
          // The tolerance is posThreshold * step, which is 0.05 in position units for any nonzero
          // step. For example, a target position of 0.40 and a current position of 0.43 differ by
          // 0.03, which counts as a match.
          float posThreshold = (1f / conv.step) * 0.05f;
          float currentPosition = conv.toPosition(fceVal);
          if (Math.abs(targetPosition - currentPosition) <= (posThreshold * conv.step)) interruptWaiter();
        }
      }
    }
    else if (!newValue.equals(last)) {
      interruptWaiter();
    }
  }

  private void interruptWaiter() {
    finished = true;
    // Interrupting the waiting thread cuts short its current sleep in apply, so the loop rechecks
    // finished at once.
    waitingThread.interrupt();
  }
}
