package lorviDex.prefs;

import lorviDex.settings.Settings;
import lorviDex.property.BaseProperty;

/**
 * Base for properties backed by a Settings store; it holds the store and key that subclasses load
 * from and save to.
 */
public abstract class PreferenceBase<T> extends BaseProperty<T> {

    protected final Settings store;
    protected final String key;

    protected PreferenceBase(T initialValue, String key, Settings store) {
        super(initialValue);
        this.store = store;
        this.key = key;
    }
}
