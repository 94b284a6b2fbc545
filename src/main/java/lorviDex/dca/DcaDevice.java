package lorviDex.dca;

import lorviDex.channel.Channel;
import lorviDex.builder.ChannelBuilder;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.InsertSlots;
import lorviDex.device.DeviceHost;
import lorviDex.synth.SynthCore;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Builds DCA channels (channel type 5): a name and a fader with on switch.
 */
public final class DcaDevice extends ChannelBuilder {

    public DcaDevice(DeviceHost<SynthCore> context) {
        super(context);
        this.channel = 5;
    }

    @Override
    public final Channel build() {
        // Must run before the channel is built.
        profile = resolveProfile();

        Channel channel = new DcaSession(this);

        channel.slot    = createSlot();
        channel.config  = createConfig();
        channel.strip   = new InsertSlots(this);

        // The counters move on only once slot, config and strip are set.
        advance();
        return channel;
    }

    @Override
    public final ConfigData createConfig() {
        // The label is 1-based: index 0 becomes "DCA 01".
        String label = "DCA " + Formats.twoDigits(groupIndex + 1);
        return new ChannelLabel(this, label);
    }
}
