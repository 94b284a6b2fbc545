/*
 * Declares the app-wide settings on top of AbstractSettings, each field tagged with a FieldOption
 * label, along with a nested Session holder used for the draneVik field. getFileName names the
 * file the settings belong to. toMap builds a separate group that carries only the network
 * interface. prepareLoad leaves a loaded group as it was read.
 */
package lorviDex.global;

import lorviDex.annotations.FieldOption;
import lorviDex.config.ConfigGroup;
import lorviDex.settings4.AbstractSettings;

public class GlobalSettings extends AbstractSettings {
    @FieldOption(label = "nic")
    public String networkInterface;

    @FieldOption(label = "uiScale")
    public float uiScale = 1F;

    /** invert scrolling direction */
    @FieldOption(label = "invertScroll")
    public boolean invertScroll = false;

    /**
     * Pairs a session id with an expiry time as one nested settings value, stored under the
     * "dev-core" label by draneVik.
     */
    public static final class Session {
        @FieldOption(label = "sid")
        public String sessionId;
        @FieldOption(label = "expire")
        public long expireTime;
    }

    @FieldOption(label = "dev-core")
    public Session draneVik = new Session();

    /** device power saving mode */
    @FieldOption(label = "powerSavingMode")
    public int powerSavingMode = 1;

    @FieldOption(label = "launchCounter")
    public int launchCounter = 0;

    @FieldOption(label = "busProcessing")
    public boolean busProcessing = false;
    @FieldOption(label = "skipConsoleSync")
    public boolean skipConsoleSync = false;

    @FieldOption(label = "autoRecon")
    public boolean autoRecon = true;

    @FieldOption(label = "borders")
    public boolean borders = false;

    @FieldOption(label = "autostartConsoleId")
    public int autostartConsoleId = -1;

    @FieldOption(label = "autostartIp")
    public String autostartIp = "";

    @Override
    public final String getFileName() {
        return "globalSettings.dson";
    }

    /**
     * Only networkInterface is copied, under the same "nic" key as its FieldOption label; every
     * other field is left out of this group.
     */
    public final ConfigGroup toMap() {
        ConfigGroup group = new ConfigGroup();
        group.putString("nic", networkInterface);
        return group;
    }

    /**
     * No MigrationChain is built here, so no converter runs and no "modelVersion" is written into
     * the loaded group.
     */
    @Override
    public final void prepareLoad(ConfigGroup map) {
        // no migration needed
    }
}
