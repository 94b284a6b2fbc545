package lorviDex.batch;

import lorviDex.cache.CacheListener;

/**
 * global render flags
 */
public final class RenderState {

    /**
     * Global flag read by rendering code.
     */
    public static boolean enabled = false;

    /**
     * Listener for cache events; when set, draw in LoadingOverlay throws.
     */
    public static CacheListener cacheListener;

}
