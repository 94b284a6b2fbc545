package lorviDex.tasks;

/**
 * Accepts tasks to run.
 */
public interface TaskRunner {
    void submit(Runnable task);
}
