package lorviDex.prefs;

import lorviDex.config.ConfigGroup;

/**
 * Boolean property kept in a ConfigGroup under key, loaded through getOrDefault with
 * fallbackValue. Only writes whose origin is not this go back to the group, so the constructor's
 * load updates just the held value.
 */
public final class StoredBoolean extends StoredValue<Boolean> {

    public StoredBoolean(String key, ConfigGroup configGroup, boolean fallbackValue) {
        super(fallbackValue, key, configGroup);
        Boolean value = this.configGroup.getOrDefault(key, fallbackValue, Boolean.class);
        this.persist(value, this);
    }

    @Override
    public final void setValue(Boolean value, Object origin) {
        persist(value, origin);
    }

    private void persist(Boolean value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            this.configGroup.putBoolean(this.key, value);
        }
    }
}
