package lorviDex.prefs;

import lorviDex.config.ConfigGroup;
import lorviDex.property.BaseProperty;

/**
 * Base for properties mirrored in a ConfigGroup under key.
 */
public abstract class StoredValue<T> extends BaseProperty<T> {

    protected final ConfigGroup store3;
    protected final String key;

    protected StoredValue(T initialValue, String key, ConfigGroup store3) {
        super(initialValue);
        this.store3 = store3;
        this.key = key;
    }
}
