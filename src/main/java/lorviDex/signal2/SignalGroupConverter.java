package lorviDex.signal2;

import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.selection.Group;
import lorviDex.selection.SelectionBinding;

import java.util.ArrayList;
import java.util.List;

public final class SignalGroupConverter extends LookupConverter
{
    public static final class SignalGroupFactory implements ConverterProvider
    {
        private final MixerBase<?> mixer;
        private final Channel channel;

        public SignalGroupFactory(MixerBase<?> mx, Channel c)
        {
            mixer = mx;
            channel = c;
        }

        @Override
        public final BaseConverter getConverter()
        {
            return new SignalGroupConverter(mixer, channel);
        }
    }

    /**
     * Lists the groups currently applied to one mixer channel, using each
     * group's `groupId` as the entry code.
     */
    public SignalGroupConverter(MixerBase<?> mixer, Channel c)
    {
        // Starts with no entries so that an early return leaves the converter empty.
        super("Signal groups", new LookupEntry[0]);

        SelectionBinding fs = mixer.createSelectionBinding(c);

        if (fs == null)
        {
            return;
        }

        // Merge all groups
        List<LookupEntry> arr = new ArrayList<>();
        // Keys are consecutive group indexes; the entry code is the groupId, so codes need not be
        // consecutive.
        int i = 0;

        for (Group group : fs.getGroups())
        {
            // Gets segment name
            String str = group.name;

            // Create combined entry with group name
            LookupEntry cge = new LookupEntry(str, i, group.groupId);
            arr.add(cge);
            i++;
        }

        // Gets all groups into array
        LookupEntry[] ar = new LookupEntry[arr.size()];
        ar = arr.toArray(ar);
        // The entries are set only after the whole list is built, in the order getGroups returns
        // the groups.
        setEntries(ar);
    }
}
