package lorviDex.timing;

import java.util.Map;

/**
 * Receives the values a {@link BatchCache} collected since its last tick, keyed by name.
 */
public interface BatchListener<T> {
    void onBatch(Map<String, T> batch);
}
