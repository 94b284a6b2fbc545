package lorviDex.settings4;

/**
 * Callback that SettingsManager fires after it imports a settings folder.
 */
public interface ChangeListener {
    public void onChanged();
}
