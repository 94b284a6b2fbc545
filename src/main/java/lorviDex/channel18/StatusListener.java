package lorviDex.channel18;

/**
 * Receives a channel's display name and connection status.
 */
public interface StatusListener {
    void onStatus(String message, boolean online);

    void onName(String name);
}
