package lorviDex.action;

/**
 * Told when an action it hosts changes.
 */
public interface ActionHost {
    default void onChange() {}

    default void onToggle(boolean value) {}

    default void onSelect() {}
}
