/*
 * Boolean property saved in a Settings store under key, loaded with false as the default. Writes
 * whose origin is this, such as the initial load, change only the held value, while others are
 * also saved.
 */
package lorviDex.prefs;

import lorviDex.settings.Settings;

public final class BooleanPreference extends PreferenceBase<Boolean> {

    public BooleanPreference(String key, Settings store) {
        super(false, key, store);
        boolean value = store.getBoolean(key, false);
        persist(value, this);
    }

    @Override
    public final void setValue(Boolean value, Object origin) {
        persist(value, origin);
    }

    private void persist(Boolean value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            this.store.putBoolean(this.key, value);
        }
    }
}
