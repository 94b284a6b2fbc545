package lorviDex.gw;

import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.bx.ChannelOptions;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.parameter.ChannelParams;
import lorviDex.gv.EqualizerModes;
import lorviDex.console4.ChannelConfigData;
import lorviDex.console4.Equalizer;
import lorviDex.console4.GraphicEqControl;
import lorviDex.console4.MixBus;
import lorviDex.hb.Console;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * The main LR channel has a fixed path and no preamp, sends or gate.
 */
final class MainLrChannel extends InputChannel {

    MainLrChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public final String getIndexLabel() {
        // The label still follows the index, but the prefix is always "/lr" whatever the index.
        final String result = String.valueOf(index + 1);
        prefix = "/lr";

        return result;
    }

    @Override
    public final Property<Boolean> getMuteParam() {
        return booleanProperty(18);
    }

    @Override
    public final Channel createBusType() {
        return new EqualizerModes();
    }

    @Override
    public final ChannelOptions createConfig() {
        ChannelOptions options = super.createConfig();

        // Routable but does not own a strip, unlike inputs.
        options.ownsStrip = false;
        options.routable = true;

        return options;
    }

    @Override
    public final ConfigData getConfigData() {
        return new ChannelConfigData(this, "LR");
    }

    @Override
    public final DynamicsData createMeter() {
        return Console.buildDynamics(this,
                channel, false);
    }

    @Override
    public final ParametricEq createEqBand() {
        return new Equalizer(this, 6);
    }

    @Override
    public final GraphicEq createEqSettings() {
        // The same EQ mode setup as the bus, under "/lr/eq/mode".
        channel.eqMode = (
                (Console) console).properties.create(
                prefix + "/eq/mode", 0);

        listener.onValue(channel.eqMode, false);
        return new GraphicEqControl(this, channel.eq.bands);
    }

    @Override
    public final ChannelStrip createMixRouting() {
        ChannelFlags flags = new ChannelFlags(null);
        MixBus mixBus = new MixBus(this, "/mix", flags, false);

        // Pan only, with no left-right assignment.
        mixBus.setPan(this, "/mix");
        return mixBus;
    }

    @Override
    public final PreampData createPreampSettings() {
        return null;
    }

    @Override
    public final ChannelParams createSends() {
        return null;
    }

    @Override
    public final GroupData createGateItem() {
        return null;
    }
}
