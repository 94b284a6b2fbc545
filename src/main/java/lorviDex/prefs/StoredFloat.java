package lorviDex.prefs;

import lorviDex.config.ConfigGroup;

/**
 * Float property kept in a ConfigGroup under key, defaulting to 0.0f when absent. The constructor
 * loads with origin this, so that value is held but not written back; other writes are stored.
 */
public final class StoredFloat extends StoredValue<Float> {

    public StoredFloat(String key, ConfigGroup configGroup) {
        super(0.0f, key, configGroup);
        Float value = this.configGroup.getOrDefault(key, 0.0f, Float.class);
        persist(value, this);
    }

    @Override
    public final void setValue(Float value, Object origin) {
        persist(value, origin);
    }

    private void persist(Float value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            this.configGroup.putFloat(this.key, value);
        }
    }
}
