package lorviDex.prefs;

import lorviDex.config.ConfigGroup;

/**
 * String property kept in a ConfigGroup under key, loaded through getOrDefault with fallbackValue.
 * The constructor's load uses origin this and is not written back; any other write is stored with
 * putString.
 */
public final class StoredString extends StoredValue<String> {

    public StoredString(String key, ConfigGroup configGroup, String fallbackValue) {
        super(fallbackValue, key, configGroup);
        String value = this.configGroup.getOrDefault(key, fallbackValue, String.class);
        persist(value, this);
    }

    @Override
    public final void setValue(String value, Object origin) {
        persist(value, origin);
    }

    private void persist(String value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            this.configGroup.putString(this.key, value);
        }
    }
}
