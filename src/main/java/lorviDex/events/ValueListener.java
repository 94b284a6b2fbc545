package lorviDex.events;

import lorviDex.property.Property;

/**
 * Receives property value changes and removals.
 */
public interface ValueListener {
    void onValue(Property<?> target, boolean force);

    void onRemoved(Property<?> target);

    default void register(Property<?> target) {
        onRemoved(target);
    }

    default void addKeyListener(Property<?> target) {
        onRemoved(target);
    }

    default void addKeyListener(Property<?> target, boolean force) {
        onValue(target, force);
    }
}
