package lorviDex.platform;

/**
 * The platforms the app runs on.
 */
public interface PlatformInfo {
    enum Kind {
        ANDROID,
        PC,
        IOS
    }
}
