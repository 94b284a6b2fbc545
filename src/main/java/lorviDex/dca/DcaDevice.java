package lorviDex.dca;

import lorviDex.channel.Channel;
import lorviDex.strips.ChannelNames;
import lorviDex.builder.ChannelBuilder;
import lorviDex.control.ControlContext;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.InsertSlots;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Builds DCA channels, each with 5 slots.
 */
public final class DcaDevice extends ChannelBuilder {

    public DcaDevice(ControlContext id) {
        super(id);
        slotCount = 5;
    }

    @Override
    public final Channel createChannel() {
        // Must run before the channel is built.
        realtime = supportsRealtime();

        Channel channel = new DcaSession(this);

        channel.names   = new ChannelNames(nameItem);
        channel.config  = createConfig();
        channel.inserts = new InsertSlots(this);

        // Items are registered only once names, config and inserts are set.
        registerItems();
        return channel;
    }

    @Override
    public final ConfigData createConfig() {
        // The label is 1-based: index 0 becomes "DCA 01".
        String label = "DCA " + Formats.twoDigits(index + 1);
        return new ChannelLabel(this, label);
    }
}
