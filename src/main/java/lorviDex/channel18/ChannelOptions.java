package lorviDex.channel18;

/**
 * Settings passed to a channel on attach; retryCount starts at 2 and enabled at true.
 */
public final class ChannelOptions {
    public boolean secure;
    public int retryCount;
    public boolean compress;
    public boolean enabled = true;

    public ChannelOptions(boolean secure, boolean compress) {
        this.secure = secure;
        this.retryCount = 2;
        this.compress = compress;
    }

    public @interface Flag {
    }
}
