/*
 * Default delegate: background tasks go to a fixed pool of two threads, and main-thread tasks are
 * posted to a Handler on the main Looper.
 */
package lorviDex.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends TaskExecutor {
    private final Object lock;
    private final ExecutorService threadPool;
    private volatile Handler mainHandler;

    public DefaultTaskExecutor() {
        lock = new Object();
        threadPool = Executors.newFixedThreadPool(2, new PoolThreadFactory(this));
    }

    @Override
    public final void executeInBackground(Runnable r) {
        threadPool.execute(r);
    }

    /**
     * The Handler is created on first use, with a second check under lock so only one is built;
     * the volatile field publishes it to other threads.
     */
    @Override
    public final void executeOnMain(Runnable r) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null)
                    mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    /**
     * True only on the thread that owns the main Looper.
     */
    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
