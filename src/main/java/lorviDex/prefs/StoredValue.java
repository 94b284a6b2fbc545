package lorviDex.prefs;

import lorviDex.config.ConfigGroup;
import lorviDex.property.BaseProperty;

/**
 * Base for properties backed by a ConfigGroup; it holds the group and key that subclasses load
 * from in their constructor and write to on set.
 */
public abstract class StoredValue<T> extends BaseProperty<T> {

    protected final ConfigGroup configGroup;
    protected final String key;

    protected StoredValue(T initialValue, String key, ConfigGroup configGroup) {
        super(initialValue);
        this.configGroup = configGroup;
        this.key = key;
    }
}
