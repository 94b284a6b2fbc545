package lorviDex.timer;

import lorviDex.threads.ThreadPools;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Repeating timer on a scheduled executor. The first tick comes after delay ms, the next ones
 * every period ms, until stop.
 */
public class Timer {
    public TimerListener listener;
    public volatile boolean running;
    public int delay;
    public int period;
    private final ScheduledExecutorService executor;
    private ScheduledFuture<?> task;

    public Timer() {
        this(0, 1000);
    }

    public Timer(int period) {
        this(period, period);
    }

    public Timer(int delay, int period) {
        this(ThreadPools.scheduler(), delay, period);
    }

    public Timer(ScheduledExecutorService executor, int period) {
        this(executor, period, period);
    }

    private Timer(ScheduledExecutorService executor, int delay, int period) {
        this.executor = executor;
        this.delay = delay;
        this.period = period;
    }

    public synchronized void start() {
        if (running) return;
        running = true;
        task = executor.scheduleAtFixedRate(this::tick, delay, period, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        running = false;
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    /**
     * Starts the countdown anew, whether or not the timer was running.
     */
    public synchronized void reset() {
        stop();
        start();
    }

    /**
     * Starts the countdown anew if the timer is running.
     */
    public synchronized void restart() {
        if (running) reset();
    }

    /**
     * Delivers one tick now, on the calling thread.
     */
    public synchronized void flush() {
        TimerListener l = listener;
        if (l != null) l.onTick();
    }

    /**
     * Ticks hold the timer's lock, so start, stop and flush are serialized against them, and no
     * tick is delivered after stop.
     */
    private synchronized void tick() {
        TimerListener l = listener;
        if (running && l != null) {
            try {
                l.onTick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
