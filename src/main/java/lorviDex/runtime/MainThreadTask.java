/*
 * Runs doWork on the main thread. If the caller is already on it, the work runs inline; otherwise
 * it is posted to UiDispatcher, and callers can optionally block until the work signals
 * completion.
 */
package lorviDex.runtime;

import lorviDex.threading.ui.UiDispatcher;

public abstract class MainThreadTask implements Runnable {
   public final void post() {
      if (FrameLoop.isMainThread())
         run();
      else
         UiDispatcher.post(this);
   }

   public final void postAndWait() {
      if (FrameLoop.isMainThread())
         run();
      else {
         // The posted lambda notifies on this object's monitor after doWork, which wakes the wait
         // below.
         UiDispatcher.post(() -> runAndNotify());
         synchronized (this) {
            // Clears any pending interrupt so the wait below does not fail at once.
            Thread.interrupted();
            try {
               // The caller resumes when notified or after 1000 ms, whichever comes first.
               this.wait(1000L);
            } catch (InterruptedException ignore) {
            }
         }
      }
   }

   private void runAndNotify() {
      doWork();
      synchronized (this) {
         super.notifyAll();
      }
   }

   @Override
   public void run() {
      doWork();
      synchronized (this) {
         // run also notifies, so threads waiting on this task wake when it runs through post.
         super.notifyAll();
      }
   }

   protected abstract void doWork();
}
