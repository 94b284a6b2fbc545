package lorviDex.settings4;

import lorviDex.config.ConfigGroup;

/**
 * Hook that adds extra keys to a meta group before it is written.
 */
public interface MetaWriter {

    public void writeMeta(ConfigGroup cg);

}
