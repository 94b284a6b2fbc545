/*
 * On initialize, opens the data-folder storage through StorageSet.requireReady and makes sure
 * settingsModel holds a LauncherSettings. A model passed to the constructor is kept, and a null
 * one is loaded from storage. Any IOException is reported via ParamBus and replaced by a default
 * LauncherSettings, so settingsModel is non-null once initialize returns.
 */
package lorviDex.appsettings;

import lorviDex.runtime.FrameLoop;
import lorviDex.launcher.LauncherSettings;
import lorviDex.event.ParamBus;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageSet;

import java.io.IOException;

/**
 * Loads the launcher settings from the data folder
 */

public abstract class SettingsBase extends lorviDex.activity.Activity2 {
    /**
     * Stays unset when opening the storage fails.
     */
    protected FileStorage settingsStore;
    protected LauncherSettings settingsModel;

    public SettingsBase(FrameLoop navigator, int id, LauncherSettings model) {
        super(navigator, id);
        settingsModel = model;
    }

    @Override
    public void initialize() {
        try {
            settingsStore = StorageSet.requireReady(context.fileSource.dataFolder);
        } catch (IOException e) {
            ParamBus.notify(e.getMessage(), 0);
            settingsModel = new LauncherSettings();
            return;
        }
        if (settingsModel == null) {
            try {
                LauncherSettings settings = new LauncherSettings();
                settings.load(settingsStore);
                settingsModel = settings;
            } catch (IOException e) {
                ParamBus.notify(e.getMessage(), 0);
                settingsModel = new LauncherSettings();
            }
        }
    }
}
