/*
 * Registers setting entries by id and stores snapshots of them as folders under the storage root,
 * each holding one file per entry plus meta_info. create saves a scope and writes the meta, and
 * loadAll restores a scope. readMeta and listSettings rebuild SettingsMeta from the folders, and
 * rename and importSettings use them to check names. excludedIds is removed from every scope
 * before saving or loading.
 */
package lorviDex.settings4;

import lorviDex.channel11.Module;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.file.FileUtils;
import lorviDex.lc.FileStorage;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import lorviDex.util.StringUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

public final class SettingsManager {
    /**
     * Static, so every manager shares one listener; it is set and read inside synchronized blocks.
     */
    private static ChangeListener listener;

    public MetaWriter metaWriter;

    public final Map<Integer, SettingEntry> settings;
    /**
     * Ids listed here are neither saved nor loaded, and create leaves their files in a folder
     * untouched.
     */
    public final List<Integer> excludedIds;
    public final FileStorage storage;

    public SettingsManager(FileStorage storage) {
        this.settings = new HashMap<>();
        this.excludedIds = new ArrayList<>();

        this.storage = storage;
    }

    public static InputValidator[] getRequirements() {
        return new InputValidator[] {
                new MaxLengthValidator(40)
        };
    }


    public final void register(SettingEntry entry) {
        settings.put(entry.getId(), entry);
    }

    private SettingsMeta findByName(String name) {
        // Parses every meta file under storage on each call, and the first folder whose name
        // matches exactly wins.
        for(SettingsMeta meta : listSettings()) {
            if(meta.name.equals(name)) return meta;
        }

        return null;
    }

    public final void rename(File folder, String name, boolean force) throws SettingNameException, IOException {
        // The name is truncated before the check, so the tested name and the stored name agree.
        name = StringUtils.truncate(name, 40);

        // force skips the uniqueness check, so two folders can then share a display name; the
        // folder itself is never moved.
        if(!force) checkNameFree(name);

        SettingsMeta meta = readMeta(folder);
        if(meta == null) throw new IOException("Meta file doesn't exist");

        meta.name = name;

        writeMeta(meta);
    }

    public final SettingsMeta importSettings(File folder, boolean replace) throws SettingNameException, IOException {
        SettingsMeta meta = readMeta(folder);
        if(meta == null) throw new IOException("Could not read meta description");

        // On a name clash, replace deletes the existing folder; otherwise the SettingNameException
        // reaches the caller with nothing changed.
        try {
            checkNameFree(meta.name);
        } catch(SettingNameException ex) {
            if(replace) {
                if(!FileUtils.deleteRecursively(ex.meta.folder)) {
                    throw new IOException("Could not delete old settings");
                }
            } else {
                throw ex;
            }
        }

        // The target is derived from the imported name, with a numeric suffix when the folder for
        // that slug already exists.
        File target = findFreeFolder(meta.name);
        if(!target.mkdir()) throw new IOException("Could not create new settings folder");

        FileUtils.moveFiles(folder, target);

        // The listener is notified under the same lock that setListener takes, after the files are
        // in place.
        synchronized(this) {
            if(listener != null) listener.onChanged();
        }

        return meta;
    }

    private void checkNameFree(String name) throws SettingNameException {
        SettingsMeta conflicting = findByName(name);
        if(conflicting != null) {
            throw new SettingNameException("Setting with the name '" + conflicting.name + "' does already exist", conflicting);
        }
    }




    public final void setListener(ChangeListener l) {
        synchronized(this) {
            listener = l;
        }
    }

    public final void resetSetting(int id) {
        // An id that was never registered makes get return null, so this call throws
        // NullPointerException.
        settings.get(id).reset();
    }


    public final SettingsMeta create(String name, List<Integer> scope, Module module) throws IOException {
        // An existing directory for the slug is reused, and only a plain file of that name fails.
        File file = getFolder(getStorage(), name);
        if(file.exists() && !file.isDirectory()) throw new IOException("Folder name already in use");
        if(!file.exists() && !file.mkdir()) throw new IOException("Could not create folder");

        List<Integer> unused = new ArrayList<>(settings.keySet());

        // A null scope means every registered id; a list passed in is modified in place by the
        // removals below.
        if(scope == null) {
            scope = new ArrayList<>();
            scope.addAll(unused);
        }

        scope.removeAll(excludedIds);
        unused.removeAll(excludedIds);

        for(int id : scope) {
            SettingEntry current = settings.get(id);
            current.save(new File(file, current.getFileName()));
        }

        // Files of registered entries outside the scope are deleted, so a reused folder holds only
        // the scope. Example: with 1, 2 and 3 registered, 3 excluded and scope [1], entry 1 is
        // saved, unused becomes [2] and that file is deleted, and entry 3's file stays.
        unused.removeAll(scope);

        for(int id : unused) {
            SettingEntry current = settings.get(id);
            File f = new File(file, current.getFileName());

            if(f.exists()) f.delete();
        }

        String consoleModel = module.getName();
        // The model id of the module group is stored as consoleId.
        int consoleId = module.device.getModelId();

        SettingsMeta meta = new SettingsMeta();
        meta.name = name;
        meta.consoleModel = consoleModel;
        meta.consoleId = consoleId;
        meta.folder = file;

        writeMeta(meta);

        return meta;
    }

    private void writeMeta(SettingsMeta meta) throws IOException {
        ConfigGroup cg = new ConfigGroup();
        cg.putString("name", meta.name);
        cg.putString("consoleModel", meta.consoleModel);
        cg.putInt("consoleId", meta.consoleId);

        // Stored as seconds since the epoch in a string; readMeta parses it back and defaults to
        // 0.
        cg.putString("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        // Read once into a local so that the null check and the call see the same writer, which
        // may add its own keys.
        MetaWriter mw = metaWriter;
        if(mw != null) mw.writeMeta(cg);

        new ConfigIo.Saver().writeFile(cg, new File(meta.folder, "meta_info"));
    }

    /**
     * Load settings with the specified name.
     *
     * @param name Name of settings which will be loaded
     * @throws IOException Something went wrong
     */
    public final void loadSettings(String name, SettingProgressListener listener) throws IOException, BatchSettingException {
        loadAll(getFolder(getStorage(), name), null, listener);
    }

    /**
     * SneakyThrows lets the checked IOException and BatchSettingException escape without a throws
     * clause.
     */
    @SneakyThrows
    public final void loadAll(File folder, List<Integer> scope, SettingProgressListener listener) {
        if(!folder.exists() || !folder.isDirectory()) {
            throw new IOException("Settings not found");
        }

        BatchSettingException ex = new BatchSettingException();

        if(scope == null) {
            scope = new ArrayList<>();
            scope.addAll(settings.keySet());
        }

        scope.removeAll(excludedIds);

        // An empty scope after exclusions is reported as an error, not treated as a no-op.
        if(scope.size() == 0) {
            throw new IOException("Scope is empty");
        }

        Collections.sort(scope);

        for(int id : scope) {
            SettingEntry current = settings.get(id);

            // An unknown id stops the loop at once; entries restored earlier stay loaded, and the
            // failures collected so far are dropped.
            if(current == null) {
                throw new IOException("Scope " + id + " not found");
            }

            // IOExceptions are collected per entry rather than aborting the loop, and the listener
            // fires in finally, so it sees each entry reached, failed or not.
            try {
                restoreSetting(current, folder);
            } catch(IOException e) {
                ex.failures.add(new BatchSettingException.Failure(current, e));
            } finally {
                if(listener != null) listener.onSettingProcessed(current);
            }
        }

        if(ex.failures.size() > 0) throw ex;
    }

    public static void deleteFolder(File folder) throws IOException {
        if(!folder.exists() || !folder.isDirectory()) {
            throw new IOException("Settings not found");
        }

        if(!FileUtils.deleteRecursively(folder)) {
            throw new IOException("Could not delete folder");
        }
    }

    public final List<SettingsMeta> listSettings() {
        List<SettingsMeta> list = new ArrayList<>();

        FileStorage log = storage;
        if(log == null) return list;

        for(File folder : log.listSubfolders()) {
            // Only folders carrying the prefix that getFolder adds are considered, and folders
            // whose meta cannot be read are skipped.
            if(folder.getName().startsWith("settings-")) {
                SettingsMeta current = readMeta(folder);

                if(current != null) list.add(current);
            }
        }

        return list;
    }

    public final SettingsMeta readMeta(File folder) {
        ConfigIo.Loader cl = new ConfigIo.Loader();

        File file = new File(folder, "meta_info");
        // null means there is no meta_info here; rename and importSettings turn that into an
        // IOException.
        if(!file.exists()) return null;

        try {
            ConfigGroup cg = cl.parseFile(file);

            SettingsMeta meta = new SettingsMeta();
            meta.folder = folder;
            meta.name = cg.getOrDefault("name", "Unknown", String.class);
            meta.timestamp = Long.parseLong(cg.getOrDefault("timestamp", "0", String.class));
            meta.consoleModel = cg.getOrDefault("consoleModel", null, String.class);
            meta.consoleId = cg.getOrDefault("consoleId", -1, Integer.class);
            meta.metaInfo = cg;

            // scopes comes from which registered entries have a file in the folder, not from
            // anything stored in meta_info.
            for(Map.Entry<Integer, SettingEntry> entry : settings.entrySet()) {
                File candidate = new File(folder, entry.getValue().getFileName());

                if(candidate.exists()) {
                    meta.scopes.add(entry.getKey());
                }
            }

            return meta;
        } catch(IOException | DevsonEncodeException |
                ClassCastException ex) {
            // unreadable meta files are skipped
        }

        return null;
    }

    private File findFreeFolder(String name) throws IOException {
        FileStorage sfs = getStorage();

        File file = getFolder(sfs, name);
        if(!file.exists()) return file;

        // After the bare name, tries the suffixes _0 through _999, and ends with an IOException
        // when all of them are taken.
        for(int i = 0; i < 1000; i ++) {
            File current = getFolder(sfs, name + "_" + i);
            if(!current.exists()) return current;
        }

        throw new IOException("Could not find empty folder");
    }


    public final FileStorage getStorage() throws IOException {
        FileStorage s = storage;

        if(s == null) {
            throw new IOException("No storage permissions");
        } else {
            return s;
        }
    }

    public static File getFolder(FileStorage s, String name) {
        // Adds the settings- prefix that listSettings filters on, and names with the same slug map
        // to the same folder.
        return s.resolve("settings-" + StringUtils.toSlug(name));
    }


    private static void restoreSetting(SettingEntry current, File dir) throws IOException {
        File file = new File(dir, current.getFileName());

        // A missing file is skipped silently, so that entry counts as restored and records no
        // failure.
        if(!file.exists()) return;

        current.load(file);
    }


}
