package lorviDex.settings4;

import java.io.File;
import java.io.IOException;

/**
 * One storable setting, kept in its own file named by getFileName and keyed by getId.
 */
public interface SettingEntry {
    public abstract void save(File dest) throws IOException;
    public abstract void load(File src) throws IOException;
    public abstract int getId();
    public abstract String getFileName();

    public void reset();


    Identity getInfo();

}
