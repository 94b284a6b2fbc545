package lorviDex.events;

import lorviDex.property.Property;

/**
 * Receives property value changes and removals.
 */
public interface ValueListener {
    void onValue(Property<?> target, boolean force);

    void onRemoved(Property<?> target);
}
