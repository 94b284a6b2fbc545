package lorviDex.mm;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Toggles a shared boolean every 600 ms and runs the timer only while listeners exist.
 */
public final class Blinker implements TimerListener {
  private final List<BooleanListener> listeners = new ArrayList<>();
  private boolean state = false;
  public final Timer timer;

  public Blinker(ScheduledExecutorService executor) {
    timer = new Timer(executor, 600);
    timer.listener = this;
  }

  // region public

  public final void addListener(BooleanListener listener) {
    synchronized (listeners) {
      listeners.add(listener);
      // The first listener starts the timer.
      if (listeners.size() == 1) {
        timer.start();
      }
    }
  }

  public final void removeListener(BooleanListener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
      // Removing the last listener stops the timer; removing an absent listener still reaches this
      // check.
      if (listeners.size() == 0) {
        timer.stop();
      }
    }
  }

  // endregion

  // region TimerListener

  @Override
  public final void onTick() {
    // The state flips outside the lock, so ticks arriving on two threads at once are not ordered.
    state ^= true;
    synchronized (listeners) {
      // Listeners run while the lock is held, over a copy of the list, so a listener may add or
      // remove listeners here.
      for (BooleanListener listener : new ArrayList<>(listeners)) {
        listener.onValue(state);
      }
    }
  }

  // endregion
}
