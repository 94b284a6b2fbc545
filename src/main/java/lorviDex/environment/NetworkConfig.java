package lorviDex.environment;

import java.util.Map;

/**
 * Storage root path and further named paths.
 */
public final class NetworkConfig {
    public String path;
    public Map<String, String> extraPaths;
}
