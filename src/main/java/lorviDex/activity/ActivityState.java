/*
 * Holds the single config group that the navigator passes to each activity's saveState and
 * loadState. restore replaces it with the group parsed from JSON text; null or unparsable input
 * keeps the current one.
 */
package lorviDex.activity;

import lorviDex.config.DevsonEncodeException;
import lorviDex.config.ConfigGroup;
import lorviDex.config.ConfigIo;

import java.io.IOException;

public final class ActivityState
{
    public ConfigGroup state = new ConfigGroup();

    public final void restore(String json)
    {
        if (null == json) return;
        try
        {
            new ConfigIo.Loader();
            state = ConfigIo.Loader.parseString(json);
        } catch (IOException | DevsonEncodeException ignored)
        {
            // Unreadable state is ignored and the previous state is kept
        }
    }
}
