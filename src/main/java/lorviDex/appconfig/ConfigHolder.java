/*
 * Holds one FileStorage reference in a final field so the storage can be passed around as a single
 * object.
 */
package lorviDex.appconfig;

public final class ConfigHolder {
    public final lorviDex.lc.FileStorage config;

    public ConfigHolder(lorviDex.lc.FileStorage config) {
        this.config = config;
    }
}
