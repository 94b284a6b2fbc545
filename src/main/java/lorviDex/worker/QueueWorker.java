package lorviDex.worker;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A thread based worker to process messages from a queue
 *
 * @param <T> type of item to process
 */
@SuppressWarnings("unused")
public final class QueueWorker<T> implements Runnable {
  /**
   * Guarded by its own monitor: enqueue, stop and run all lock it before touching the list.
   */
  private final Queue<T> queue = new LinkedList<>();
  private final Processor<T> handler;
  private final String name;
  private Thread thread;
  private boolean running;

  public QueueWorker(final Processor<T> handler, final String name) {
    this.handler = handler;
    this.name = name;
  }

  /**
   * Adds under the queue lock, then interrupts the worker so it wakes from its 8 second sleep and
   * drains the queue early.
   */
  public final void enqueue(final T item) {
    // Read once into a local so a concurrent stop() clearing the field cannot null it between the
    // check and the interrupt.
    Thread workerThread = thread;
    synchronized (queue) {
      queue.add(item);
      if (workerThread != null && !workerThread.isInterrupted()) {
        workerThread.interrupt();
      }
    }
  }

  /**
   * Does nothing if already running. The new thread is named after the worker.
   */
  public final void start() {
    if (running) {
      return;
    }
    running = true;
    thread = new Thread(this, name);
    thread.start();
  }

  /**
   * Interrupts and drops the thread, then discards any items not yet processed.
   */
  public final void stop() {
    running = false;
    if (thread != null) {
      thread.interrupt();
      thread = null;
    }
    synchronized (queue) {
      queue.clear();
    }
  }

  @Override
  public final void run() {
    // Each pass handles every queued item under the lock, clears the queue, then sleeps up to 8
    // seconds or until interrupted.
    while (running) {
      synchronized (queue) {
        for (final T item : queue) {
          try {
            // A false result ends run at once and leaves the queue uncleared. Exceptions thrown by
            // the handler are swallowed and the next item follows.
            if (!handler.process(item)) {
              return;
            }
          } catch (final Throwable ignored) {
          }
        }
        queue.clear();
      }
      try {
        Thread.sleep(8_000L);
      } catch (final InterruptedException ignored) {
      }
    }
  }

  public interface Processor<T> {
    /**
     * Processes the next item in the queue
     *
     * @param item item to process
     * @return true to keep processing, false to stop the worker
     */
    boolean process(final T item);
  }

}
