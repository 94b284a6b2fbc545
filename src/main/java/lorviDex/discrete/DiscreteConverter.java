package lorviDex.discrete;

import lorviDex.lookup.LookupConverter;
import lorviDex.mixer.NamedPort;
import lorviDex.signal2.ChannelTables;

/**
 * Lookup-backed converter for named discrete state lists.
 */
public class DiscreteConverter extends LookupConverter
{
    private final NamedPort[] options;

    public DiscreteConverter(String name, NamedPort[] items)
    {
        super(name, ChannelTables.toChannelEntries(items));
        options = items;
    }

    /**
     * Resolves the raw value to the matching named discrete item.
     */
    @Override
    public final Object getTag(float v)
    {
        // The position round-trip reduces v to an entry key, which toChannelEntries sets equal to
        // the port's array index.
        int i = (int) toValue(toPosition(v));

        // Out-of-range keys yield null instead of throwing.
        if (i >= 0 && i < options.length) {
            return options[i];
        }

        return null;
    }
}
