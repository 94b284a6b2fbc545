package lorviDex.prefs;

import lorviDex.settings.Settings;

/**
 * String property saved in a Settings store under key, loaded with "" as the default. A null write
 * becomes "" before it is held or saved, and writes whose origin is this are not saved.
 */
public final class StringPreference extends PreferenceBase<String> {

    public StringPreference(String key, Settings store) {
        super("", key, store);
        String value = store.getString(key, "");
        persist(value, this);
    }

    @Override
    public final void setValue(String value, Object origin) {
        persist(value, origin);
    }

    private void persist(String value, Object origin) {
        // Replacing null here means both the held value and the stored value are "" rather than
        // null.
        if (value == null) {
            value = "";
        }
        super.setValue(value, origin);
        if (origin != this) {
            this.store.putString(this.key, value);
        }
    }
}
