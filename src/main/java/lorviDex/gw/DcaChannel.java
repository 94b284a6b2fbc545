/*
 * Sets up DCA channels directly on the generic channel setup instead of the input one, so nothing
 * is inherited from the input channel. Each DCA gets a plain output channel, a '/dca/<n>' prefix,
 * an unlocked slot labelled with that prefix, a 'DCA <n>' config and a mix strip. Every processing
 * section and the group are returned as null.
 */
package lorviDex.gw;

import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.parameter.ChannelParams;
import lorviDex.console4.ChannelConfig;
import lorviDex.console4.MixBus;
import lorviDex.hb.Console;
import lorviDex.setup.ChannelSetup;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class DcaChannel extends ChannelSetup<Console> {

    public DcaChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public final Channel createChannel() {
        return new Channel.OutputChannel();
    }

    @Override
    public final String defaultLabel() {
        // A zero-based groupIndex of 0 gives the label '1' and the prefix '/dca/1'.
        final String position = String.valueOf(groupIndex + 1);
        prefix = "/dca/" + position;

        return position;
    }

    @Override
    public final ChannelSlot createSlot() {
        // The slot is built fresh instead of coming from a parent slot; its label copies prefix,
        // so defaultLabel has to run first.
        ChannelSlot options = new ChannelSlot(sequence);

        // Unlike input and aux slots, a DCA slot is left unlocked.
        options.locked = false;
        options.label = this.prefix;
        return options;
    }

    @Override
    public final ConfigData createConfig() {
        return new ChannelConfig(this,
                "DCA " + label);
    }

    @Override
    public final ChannelStrip createStrip() {
        ChannelFlags flags = new ChannelFlags(null);
        // The empty sub-path here differs from the '/mix' used by the bus, input and send strips,
        // and no pan or left/right assignment is added.
        MixBus mixBus = new MixBus(this, "", flags, false);

        return mixBus;
    }

    @Override
    public final Property<Boolean> createEnabled() {
        // Null mute, along with the null preamp, gate, dynamics, EQs, delay and group, means a DCA
        // shows only level and config.
        return null;
    }

    @Override
    public final PreampData createPreamp() {
        return null;
    }

    @Override
    public final ChannelParams createGateData() {
        return null;
    }

    @Override
    public final DynamicsData createDynamics() {
        return null;
    }

    @Override
    public final ParametricEq createParametricEq() {
        return null;
    }

    @Override
    public final GraphicEq createGraphicEq() {
        return null;
    }

    @Override
    public final DelayData createDelay() {
        return null;
    }

    @Override
    public final GroupData createGroup() {
        return null;
    }
}
