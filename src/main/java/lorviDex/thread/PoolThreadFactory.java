package lorviDex.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the executor's pool threads.
 */
final class PoolThreadFactory implements ThreadFactory {
    private final DefaultTaskExecutor owner;
    private final AtomicInteger threadId = new AtomicInteger(0);

    PoolThreadFactory(DefaultTaskExecutor owner) {
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("arch_disk_io_" + threadId.getAndIncrement());
        return t;
    }
}
