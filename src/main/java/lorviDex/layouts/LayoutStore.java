/*
 * Registers the layout storage as a settings entry with id 1, name "gridLayouts" and file
 * "layouts.layouts", and also as a source of widget providers. load rejects a missing source file
 * with FileNotFoundException. save first makes sure its destination exists, creating an empty file
 * if needed. Lombok's @SneakyThrows lets both void methods raise these checked exceptions without
 * declaring them.
 */
package lorviDex.layouts;

import lorviDex.settings.ArrayNode;
import lorviDex.settings.Settings;
import lorviDex.widgets2.WidgetProvider;
import lorviDex.widgets2.WidgetProviderSource;
import lorviDex.settings4.Identity;
import lorviDex.settings4.SettingEntry;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class LayoutStore implements SettingEntry, WidgetProviderSource {

    //region Read / Write storage
    @Override
    @SneakyThrows
    public void load(File srcFile) {
        if (!srcFile.exists()) throw new FileNotFoundException("File does not exist: " + srcFile.getName());
        throw null;
    }

    /**
     * Saves system action layouts to a specific file
     * @param dstFile Specific destination file
     */
    @Override
    @SneakyThrows
    public void save(File dstFile) {
        /* We need a modifiable file */
        if (!dstFile.exists() && !dstFile.createNewFile()) {
            // Reached when the file was absent at the check but createNewFile returned false,
            // which it does when the file already exists by then.
            throw new IOException("Could not create file: " + dstFile.getName());
        }

        Settings settings = new Settings();

        ArrayNode arrayNode = new ArrayNode();
        throw null;
    }

    @Override
    public void reset() {
        throw null;
    }
    //endregion

    //region Structure
    @Override
    public int getId() {
        return 1;
    }

    @Override
    public String getName() {
        return "gridLayouts";
    }

    @Override
    public String getFileName() {
        return "layouts.layouts";
    }

    @Override
    public Identity getInfo() {
        return new Identity(1, "Layouts");
    }
    //endregion

    //region WidgetProviderSource
    @Override
    public WidgetProvider getProvider(int tag) {
        // Negative tags have no provider and yield null.
        if (tag >= 0) throw null;
        return null;
    }
    //endregion
}
