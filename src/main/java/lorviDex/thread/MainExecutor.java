/*
 * Executor adapter that posts each runnable to the main thread through AppExecutors.
 */
package lorviDex.thread;

import java.util.concurrent.Executor;

final class MainExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        AppExecutors.getInstance().executeOnMain(runnable);
    }
}
