/*
 * Contract for running work in the background or on the main thread.
 */
package lorviDex.thread;

public abstract class TaskExecutor {
    public abstract void executeInBackground(Runnable r);

    public abstract void executeOnMain(Runnable r);

    public abstract boolean isMainThread();
}
