package lorviDex.prefs;

import lorviDex.config.ConfigGroup;

/**
 * Integer property kept in a ConfigGroup under key, defaulting to 0 when absent. Writes whose
 * origin is not this are stored through writeInt, which calls putInt; the constructor's load uses
 * origin this, so it only sets the held value.
 */
public final class StoredInteger extends StoredValue<Integer> {

    public StoredInteger(String key, ConfigGroup configGroup) {
        super(0, key, configGroup);
        Integer value = this.configGroup.getOrDefault(key, 0, Integer.class);
        persist(value, this);
    }

    @Override
    public final void setValue(Integer value, Object origin) {
        persist(value, origin);
    }

    private void persist(Integer value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            writeInt(this.key, value);
        }
    }

    private void writeInt(String key, Integer value) {
        this.configGroup.putInt(key, value);
    }
}
