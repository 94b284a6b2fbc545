package lorviDex.timing;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Collects pending values by name while the timer runs; each tick hands the collected values to
 * the listener in one batch. Users lock the cache itself while they add to {@link #pending}.
 */
public final class BatchCache<T> implements TimerListener {

    public final Map<String, T> pending = new LinkedHashMap<>();

    public final Timer timer;

    private final BatchListener<T> listener;

    public BatchCache(ScheduledExecutorService executor, BatchListener<T> listener) {
        this.listener = listener;
        timer = new Timer(executor, 50);
        timer.listener = this;
    }

    @Override
    public void onTick() {
        Map<String, T> batch;
        synchronized (this) {
            if (pending.isEmpty()) return;
            batch = new LinkedHashMap<>(pending);
            pending.clear();
        }
        listener.onBatch(batch);
    }
}
