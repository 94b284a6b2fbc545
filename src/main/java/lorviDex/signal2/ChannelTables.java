package lorviDex.signal2;

import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.NamedPort;

/**
 * Helpers to build lookup entries from ports.
 */
public final class ChannelTables
{
    /**
     * Builds lookup entries whose code and key both are the index of the
     * port in the array.
     */
    public static LookupEntry[] toChannelEntries(NamedPort[] channels)
    {
        LookupEntry[] res = new LookupEntry[channels.length];

        for (int exportedChannel = 0; exportedChannel < channels.length; exportedChannel++)
        {
            // The key and the code are both the port index, so an entry's position, key and code
            // are equal.
            res[exportedChannel] = new LookupEntry(channels[exportedChannel].label, exportedChannel, exportedChannel);
        }

        return res;
    }
}
