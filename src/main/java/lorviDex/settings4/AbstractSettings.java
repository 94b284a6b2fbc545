/*
 * Base for a settings object that is written to and read from one file in a FileStorage, with the
 * file name given by the subclass. save serializes the object's fields through DevsonSerializer,
 * adds modelVersion and writes the group. load parses the file with read and hands the group to
 * deserialize, which lets the subclass clear its state through prepareLoad and then binds the
 * values back. Parse, format and binding errors reach callers of save and load as IOException.
 */
package lorviDex.settings4;

import lorviDex.config.ConfigBinder;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;
import lorviDex.config.DevsonEncodeException;
import lorviDex.config.DevsonException;
import lorviDex.config.DevsonSerializer;
import lorviDex.config.DevsonStateException;
import lorviDex.exception.ConnectionException;
import lorviDex.lc.FileStorage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class AbstractSettings {
    private int modelVersion;

    public ConfigGroup serialize() {
        ConfigGroup cg;

        // If the serializer fails, the result is an empty group without modelVersion, which save
        // then reports as a failed serialization.
        try {
            cg = DevsonSerializer.serialize(this);
        } catch(DevsonException e) {
            return new ConfigGroup();
        }

        cg.putInt("modelVersion", modelVersion);

        return cg;
    }

    public void deserialize(ConfigGroup cg, boolean wipe) throws ConnectionException {
        // wipe runs the subclass hook before binding, and load always passes true.
        if(wipe) this.prepareLoad(cg);

        try {
            ConfigBinder.bind(this, cg);
        } catch(IllegalArgumentException
                | DevsonException e) {
            throw new ConnectionException();
        }

        // A file without modelVersion loads as version 0.
        modelVersion = cg.getInt("modelVersion", 0);
    }

    public final void save(FileStorage sfs) throws IOException {
        File file = sfs.resolve(getFileName());
        if(!file.exists() && !file.createNewFile()) throw new IOException("Could not create new settings file");

        ConfigGroup cg = this.serialize();
        if(cg.getValue("modelVersion") == null) throw new IOException("Could not serialize settings");

        new ConfigIo.Saver().writeFile(cg, file);
    }

    public void load(FileStorage sfs) throws IOException {
        ConfigGroup cg = read(sfs);
        try {
            deserialize(cg, true);
        } catch(ConnectionException ex) {
            throw new IOException(ex);
        }
    }

    protected final ConfigGroup read(FileStorage sfs) throws IOException {
        File file = sfs.resolve(getFileName());
        // A missing file raises FileNotFoundException, which load passes on unchanged.
        if(!file.exists()) throw new FileNotFoundException(file.getName() + " not found");

        ConfigGroup cg;
        try {
            cg = new ConfigIo.Loader().parseFile(file);
        } catch(IOException e) {
            throw new IOException("Error while loading settings: " + e.toString(), e);
        } catch(DevsonStateException stateEx) {
            throw new IOException("Could not load settings: " + stateEx.getMessage());
        } catch(DevsonEncodeException encodeEx) {
            // An encoding error is reported to the caller as an outdated settings file.
            throw new IOException("Settings file too old");
        }

        return cg;
    }

    protected abstract void prepareLoad(ConfigGroup cg);
    protected abstract String getFileName();

}
