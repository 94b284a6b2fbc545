package lorviDex.dca;

import lorviDex.channel.Channel;
import lorviDex.builder.ChannelBuilder;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.InsertSlots;
import lorviDex.device.DeviceHost;
import lorviDex.parameter.ChannelParams;
import lorviDex.synth.SynthCore;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Builds DCA channels (channel type 5): a name and a fader with on switch.
 */
public final class DcaDevice extends ChannelBuilder {

    public DcaDevice(DeviceHost<SynthCore> id) {
        super(id);
        this.channel = 5;
    }

    @Override
    public final Channel createChannel() {
        Channel channel = new DcaSession(this);
        return channel;
    }

    @Override
    public final ConfigData createConfig() {
        // The label is 1-based: index 0 becomes "DCA 01".
        String label = "DCA " + Formats.twoDigits(groupIndex + 1);
        return new ChannelLabel(this, label);
    }

    @Override
    public final ChannelStrip createMix() {
        return new InsertSlots(this);
    }

    @Override
    public final PreampData createItems() {
        return null;
    }

    @Override
    public final ChannelParams createSend() {
        return null;
    }

    @Override
    public final DelayData createMeta() {
        return null;
    }
}
