/*
 * Process-wide singleton that forwards background work, main-thread posting and the main-thread
 * check to a replaceable delegate, which starts as a DefaultTaskExecutor. The static Executor
 * adapters route through getInstance, so they follow whichever delegate is current.
 */
package lorviDex.thread;

import java.util.concurrent.Executor;

public class AppExecutors extends TaskExecutor {
    private static final Executor mainExecutor = new MainExecutor();
    private static final Executor backgroundExecutor = new BackgroundExecutor();
    private static volatile AppExecutors instance;
    public TaskExecutor delegate;
    private TaskExecutor defaultExecutor;

    private AppExecutors() {
        defaultExecutor = new DefaultTaskExecutor();
        delegate = defaultExecutor;
    }

    /**
     * Double-checked locking: once the volatile field is set, the fast path skips the lock, and
     * the second check inside stops two threads from each building an instance.
     */
    public static AppExecutors getInstance() {
        if (null != instance)
            return instance;
        synchronized (AppExecutors.class) {
            if (null == instance)
                instance = new AppExecutors();
            return instance;
        }
    }

    @Override
    public final void executeInBackground(Runnable r) {
        delegate.executeInBackground(r);
    }

    @Override
    public final void executeOnMain(Runnable r) {
        delegate.executeOnMain(r);
    }

    @Override
    public final boolean isMainThread() {
        return delegate.isMainThread();
    }
}
