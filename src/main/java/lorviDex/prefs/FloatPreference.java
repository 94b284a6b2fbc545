package lorviDex.prefs;

import lorviDex.settings.Settings;

public final class FloatPreference extends PreferenceBase<Float> {

    /**
     * Float property saved in a Settings store under key, loaded with fallbackValue when nothing
     * is stored. The constructor's load uses origin this and skips saving; any other write saves
     * the new value.
     */
    public FloatPreference(String key, Settings store, float fallbackValue) {
        super(fallbackValue, key, store);
        float value = store.getFloat(key, fallbackValue);
        persist(value, this);
    }

    @Override
    public final void setValue(Float value, Object origin) {
        persist(value, origin);
    }

    private void persist(Float value, Object origin) {
        super.setValue(value, origin);
        if (origin != this) {
            this.store.putFloat(this.key, value);
        }
    }
}
