package lorviDex.environment;

import java.util.Map;

/**
 * Named network setting with its string options.
 */
public final class NetworkConfig {
    public String name;
    public Map<String, String> options;
}
