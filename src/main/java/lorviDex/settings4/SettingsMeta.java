/*
 * Holder that SettingsManager.readMeta fills from a folder's meta_info; scopes lists the
 * registered ids whose files exist there.
 */
package lorviDex.settings4;

import lorviDex.config.ConfigGroup;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a settings folder.
 */
public final class SettingsMeta {
    public String name;
    public long timestamp;

    public String consoleModel;
    /**
     * Set to -1 when meta_info has no consoleId.
     */
    public int consoleId;

    public File folder;

    public ConfigGroup metaInfo;
    public final List<Integer> scopes = new ArrayList<>();
}
