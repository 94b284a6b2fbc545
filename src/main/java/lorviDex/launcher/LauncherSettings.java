/*
 * Holds the launcher's settings and adds a free-form "extra" group that is saved and restored
 * beside the annotated fields. serialize and deserialize first call the AbstractSettings versions
 * and then handle "extra" themselves. prepareLoad runs a one-step MigrationChain, version 1, that
 * copies an older key into "mixAccess". The deprecated fields use the same labels as fields in
 * GlobalSettings.
 */
package lorviDex.launcher;

import lorviDex.annotations.FieldOption;
import lorviDex.config.ConfigGroup;
import lorviDex.exception.ConnectionException;
import lorviDex.migration.Converter;
import lorviDex.migration.MigrationChain;
import lorviDex.migration.MigrationStep;
import lorviDex.settings4.AbstractSettings;

import java.util.ArrayList;
import java.util.List;

public final class LauncherSettings extends AbstractSettings {
    @FieldOption(label = "defaultIPAddress")
    public String defaultIpAddress = "192.168.1.5";
    @FieldOption(label = "mixAccess")
    public List<Integer> mixAccess = new ArrayList<>();

    /**
     * Has no FieldOption, so it is carried only by the serialize and deserialize overrides below,
     * under the key "extra".
     */
    public ConfigGroup extraData = new ConfigGroup();

    @FieldOption(label = "powerSavingMode")
    @Deprecated
    public int powerSavingMode = 1;

    @FieldOption(label = "busProcessing")
    @Deprecated
    public boolean busProcessing = false;
    @FieldOption(label = "skipConsoleSync")
    @Deprecated
    public boolean skipConsoleSync = false;


    @FieldOption(label = "autoRecon")
    @Deprecated
    public boolean autoRecon = true;

    @Override
    public final ConfigGroup serialize() {
        final ConfigGroup group = super.serialize();
        group.putGroup("extra", extraData);

        return group;
    }

    @Override
    public final void deserialize(final ConfigGroup group, final boolean all) throws ConnectionException {
        // The base class reads the annotated fields first; extraData is then replaced as a whole
        // from the same group.
        super.deserialize(group, all);

        // A group with no "extra" entry gets a new empty group, so extraData is never null after a
        // load.
        if ((extraData = group.getGroup("extra")) == null) {
            extraData = new ConfigGroup();
        }
    }

    @Override
    public final void prepareLoad(ConfigGroup map) {
        final MigrationChain chain = new MigrationChain();
        // Data whose "modelVersion" is below 1 (0 when the key is missing) gets the old int copied
        // into a one-element array under "mixAccess", then is stamped version 1.
        chain.addMigration(new MigrationStep(MODEL_VERSION_1)
                .addStep(new Converter.RenameConverter("defaultMixAccessSpinnerSelection", "mixAccess")));
        chain.migrate(map);
    }

    public static final int MODEL_VERSION_1 = 1;

    @Override
    public final String getFileName() {
        return "launcherSettings.dson";
    }
}
