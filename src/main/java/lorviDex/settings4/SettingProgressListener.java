package lorviDex.settings4;

/**
 * Called for each scope id after loadAll tries it, whether or not the load succeeded.
 */
public interface SettingProgressListener {
    void onSettingProcessed(SettingEntry entry);
}
