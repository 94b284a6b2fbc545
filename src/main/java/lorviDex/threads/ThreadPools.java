package lorviDex.threads;

import lorviDex.environment.Environment2;
import lorviDex.ping.Pinger;

import java.net.InetAddress;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared worker pool and the platform's services, set by the platform at start.
 */
public final class ThreadPools {
    public static Environment2 environment;

    private static final AtomicInteger threadCount = new AtomicInteger();

    private static final ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(4, r -> {
        Thread thread = new Thread(r, "Worker" + threadCount.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }

    public static ScheduledThreadPoolExecutor scheduler() {
        return pool;
    }

    public static ScheduledThreadPoolExecutor scheduledExecutor() {
        return pool;
    }

    public static ScheduledThreadPoolExecutor executor() {
        return pool;
    }

    public static ScheduledThreadPoolExecutor background() {
        return pool;
    }

    public static ScheduledThreadPoolExecutor backgroundExecutor() {
        return pool;
    }

    public static InetAddress defaultAddress() {
        return environment.getAddress();
    }

    public static Pinger pinger() {
        return environment.getInterface();
    }

    public static String getStoragePath() {
        return environment.storageInfo().path;
    }
}
