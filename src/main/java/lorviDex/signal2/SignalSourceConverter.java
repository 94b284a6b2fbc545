package lorviDex.signal2;

import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.selection.Group;
import lorviDex.selection.Item;
import lorviDex.selection.SelectionBinding;

import java.util.ArrayList;
import java.util.List;

public final class SignalSourceConverter extends LookupConverter
{
    public static final class SignalSourceFactory implements ConverterProvider
    {
        private final MixerBase<?> mixer;
        private final Channel channel;

        public SignalSourceFactory(MixerBase<?> mx, Channel c)
        {
            mixer = mx;
            channel = c;
        }

        @Override
        public final BaseConverter getConverter()
        {
            return new SignalSourceConverter(mixer, channel);
        }
    }

    /**
     * Lists the signal sources of all groups applied to one channel as a
     * single flattened list.
     */
    public SignalSourceConverter(MixerBase<?> mixer, Channel c)
    {
        // Starts with no entries; when there is no follow setting the converter stays empty and
        // entries remains an empty array.
        super("Signal sources", new LookupEntry[0]);

        SelectionBinding fs = mixer.createSelectionBinding(c);

        if (fs == null)
        {
            return;
        }

        // Merge all groups and choices into a single view
        List<LookupEntry> array = new ArrayList<>();
        // Keys number the entries across all groups without gaps, while codes are item ids, which
        // can repeat or be unordered.
        int i = 0;

        for (Group group : fs.getGroups())
        {
            // Gets segment name
            String str = group.name + " - ";

            if (group.label != null)
            {
                // The group label is optional; without it the entry text is "name - itemLabel".
                str += group.label + ' ';
            }

            for (Item fc : group.items)
            {
                // Create combined entry with source name
                LookupEntry ce = new LookupEntry(str + fc.label, i, fc.itemId);
                array.add(ce);
                i++;
            }
        }

        // Gets the input array
        LookupEntry[] ar = new LookupEntry[array.size()];
        ar = array.toArray(ar);
        // One entry gives scale 0, and position division by 0 yields NaN.
        setEntries(ar);
    }
}
