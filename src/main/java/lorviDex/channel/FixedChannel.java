/*
 * Binds a parameter of the mixer channel whose number is stored in source. updateChannel attaches
 * the channel at that index, or null when the index is out of range, and buildParameters adds a
 * "Channel" list ahead of the inherited Value and SoF items.
 */
package lorviDex.channel;

import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.mixer.MixerBase;
import lorviDex.tree.Hierarchy;
import lorviDex.channel.Channel;

public final class FixedChannel extends BaseChannel {

    public FixedChannel(Context2 context2, Hierarchy channelTable) {
        super("fixedCH", context2, channelTable);
    }

    @Override
    protected final void updateChannel() {
        MixerBase mixer = context.getRenderer();
        // For example, with 16 channels a source of 16 attaches null, so no parameter is bound.
        if (source < 0 || source >= mixer.channels.length) attach((Channel) null);
        else attach(mixer.channels[source]);
    }

    @Override
    public final MenuItem buildParameters() {
        MenuItem menuItem = super.buildParameters();
        MenuItem channel = MenuItem.create("Channel");
        channel.key = "source";
        // Inserted at position 0 so the channel choice comes before the Value item.
        menuItem.children.add(0, channel);
        int i = 0;
        for (Channel ch : context.getRenderer().channels) {
            // Each entry's index is its position in channels, which is the number stored in
            // source.
            channel.addChild(MenuItem.create(ch.toString()).setIndex(i));
            i++;
        }
        return menuItem;
    }
}
