/*
 * Fills a single channel list entry with labels and chooses the descriptor from variant.
 * ColorPaletteSet is used when variant is true and InvertedColorPalette otherwise.
 */
package lorviDex.x32models;

import lorviDex.colors2.ColorPaletteSet;
import lorviDex.colors2.InvertedColorPalette;
import lorviDex.mixer.ChannelList;
import lorviDex.mixer.Routing;
import lorviDex.protocol.ChannelNames;

public class X32Model extends MixerModel
{
    public X32Model()
    {
        final ChannelList channelList = new ChannelList();
        final ChannelList.ChannelEntry mainEntry = new ChannelList.ChannelEntry();

        // The entry at position 0 is an empty string, and the loop then appends 73 labels from
        // ChannelNames.label, for 2 through 74.
        mainEntry.values.add(0, "");

        for(int index = 2; index <= 74; ++index)
        {
            mainEntry.values.add(ChannelNames.label(index));
        }

        channelList.entries.add(mainEntry);

        this.channelList = channelList;
    }

    //ChannelBank
    @Override public final Routing createDescriptor()
    {
        // variant is changed through setGrouped, which calls loadDescriptor so that this choice is
        // made again.
        if(variant)
        {
            return new ColorPaletteSet();
        }
        else
        {
            return new InvertedColorPalette();
        }
    }
}
