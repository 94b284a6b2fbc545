package lorviDex.sending;

import lorviDex.transport4.Transport;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds payloads that are sent once on enqueue and then resent every intervalMs by a worker thread
 * until stopped.
 */
public final class SendQueue implements Runnable {
    private final Transport sink;
    private final int intervalMs;
    private final List<byte[]> queue = new ArrayList<>();
    public boolean discard = false;
    private boolean running = false;
    private Thread worker;

    public SendQueue(Transport sink, int intervalMs) {
        this.sink = sink;
        this.intervalMs = intervalMs;
    }

    public final void enqueue(byte[] data) {
        synchronized (queue) {
            queue.add(data);
            // Sends immediately so a new payload does not wait a full interval for the first
            // resend.
            dispatch(data);
        }
    }

    public final void dequeue(byte[] data) {
        synchronized (queue) {
            // Removal is by reference equality, since arrays do not override equals; only the same
            // array instance is removed.
            queue.remove(data);
        }
    }

    public final void keepLatest() {
        synchronized (queue) {
            int size = queue.size();
            // Keeps only the oldest entry; an empty or single-entry queue is left as is.
            if (size > 1) {
                queue.subList(1, size).clear();
            }
        }
    }

    public final void clearQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }

    public final void start() {
        // Stops any previous worker first so at most one loop thread started here runs at a time.
        stop();
        running = true;
        worker = new Thread(this, "SendLoop");
        worker.start();
    }

    public final void stop() {
        Thread thread = worker;
        if (thread != null) {
            running = false;
            // Interrupt wakes the worker from its sleep so it sees running is false without
            // waiting out the interval.
            thread.interrupt();
            worker = null;
        }
    }

    @Override
    public final void run() {
        while (running) {
            // Dispatching under the lock blocks enqueue and dequeue for the whole pass over the
            // queue.
            synchronized (queue) {
                for (byte[] data : queue) {
                    dispatch(data);
                }
            }
            try {
                Thread.sleep(intervalMs);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void dispatch(byte[] data) {
        // When discard is set the payload goes to write, otherwise to accept.
        if (discard) {
            sink.write(data);
            return;
        }
        sink.accept(data);
    }
}
