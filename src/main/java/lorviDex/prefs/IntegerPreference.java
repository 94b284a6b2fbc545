package lorviDex.prefs;

import lorviDex.settings.Settings;

/**
 * Integer property saved in a Settings store under key, loaded with 0 as the default. Only writes
 * whose origin is not this are saved, so the constructor's load does not rewrite the store.
 */
public final class IntegerPreference extends PreferenceBase<Integer> {

    public IntegerPreference(String key, Settings store) {
        super(0, key, store);
        int value = store.getInt(key, 0);
        persist(value, this);
    }

    @Override
    public final void setValue(Integer value, Object origin) {
        persist(value, origin);
    }

    private void persist(Integer value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            this.store.putInt(this.key, value);
        }
    }
}
