/*
 * Executor adapter that hands each runnable to the background path of AppExecutors.
 */
package lorviDex.thread;

import java.util.concurrent.Executor;

final class BackgroundExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        AppExecutors.getInstance().executeInBackground(runnable);
    }
}
