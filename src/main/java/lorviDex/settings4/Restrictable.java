package lorviDex.settings4;

import lorviDex.mixer6.MixerSettings;

/**
 * Implemented by data that can be narrowed to one console's MixerSettings.
 */
public interface Restrictable<T extends MixerSettings> {

    /** Removes all data which is unrelated to a certain console */
    public void restrict(T settings);
}
