package lorviDex.cache;

/**
 * Told when a view is drawn through a cached component.
 */
public interface CacheListener {
    void onCached(CachedComponent component);
}
