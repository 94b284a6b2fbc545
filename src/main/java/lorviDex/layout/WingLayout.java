/*
 * Describes the Wing channel layout: fixed counts for inputs, aux, buses, mains and matrices, a
 * caller-chosen DCA count, and start offsets that pack the groups end to end. The constructor also
 * builds a seven-section channel list from createSection, and getChannelTypes returns the groups
 * in the same order as their offsets.
 */
package lorviDex.layout;

import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelList;
import lorviDex.mixer.Routing;
import lorviDex.params.WingChannelParam;

import java.util.ArrayList;
import java.util.List;

public final class WingLayout extends ChannelBank
{
    public WingLayout(int channels)
    {
        inputs.count = 40;
        aux.count = 8;
        mixes.count = 16;
        matrices.count = 8;
        mains.count = 4;
        dcas.count = channels;

        // Each offset follows the previous group, so with the counts above aux starts at 40, mixes
        // at 48, mains at 64, matrices at 68 and DCAs at 76.
        aux.start = inputs.count;
        mixes.start = aux.start + aux.count;
        mains.start = mixes.start + mixes.count;
        matrices.start = mains.start + mains.count;
        dcas.start = matrices.start + matrices.count;

        mixes.name = "Bus";

        ChannelList channelList = new ChannelList();
        ChannelList.ChannelEntry entry = createSection(0, 1, 14);
        // Section 0 starts at 1 rather than 0, and the empty string put first brings it to fifteen
        // values.
        entry.values.add(0, "");
        channelList.entries.add(entry);
        channelList.entries.add(createSection(1, 0, 14));
        channelList.entries.add(createSection(2, 0, 24));
        channelList.entries.add(createSection(3, 0, 19));
        channelList.entries.add(createSection(4, 0, 9));
        channelList.entries.add(createSection(5, 0, 24));
        channelList.entries.add(createSection(6, 0, 14));
        this.channelList = channelList;
    }

    @Override
    public final List<lorviDex.channel.ChannelGroup> getChannelTypes()
    {
        final List<lorviDex.channel.ChannelGroup> result = new ArrayList<lorviDex.channel.ChannelGroup>();
        result.add(inputs);
        result.add(aux);
        result.add(mixes);
        result.add(mains);
        result.add(matrices);
        result.add(dcas);
        return result;
    }

    @Override
    public final Routing createDescriptor()
    {
        return new lorviDex.palette3.ColorPalette();
    }

    @Override
    public final String getLabel()
    {
        return "/wing";
    }

    // section entries are numbered index * 100 + n
    private static ChannelList.ChannelEntry createSection(int index, int min, int max)
    {
        ChannelList.ChannelEntry result = new ChannelList.ChannelEntry();
        int val = index * 100;
        result.title = WingChannelParam.formatChannelName(val + 1);

        // Bounds are inclusive, so min 0 and max 24 give 25 values, index*100 to index*100+24,
        // while the title is always the name for index*100+1.
        while (min <= max)
        {
            result.values.add(WingChannelParam.formatChannelName(val + min));
            min++;
        }

        return result;
    }
}
