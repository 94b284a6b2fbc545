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
     * Listener for cache events; when set, LoadingOverlay also draws its label.
     */
    public static CacheListener cacheListener;

}
