package lorviDex.events;

/**
 * Receives text and state codes; isActive decides whether pruneInactive keeps it.
 */
public interface EventListener {
    void onMessage(String text);

    void onCode(int state);

    boolean isActive();
}
