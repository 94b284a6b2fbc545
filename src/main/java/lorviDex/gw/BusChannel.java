/*
 * Sets up mix bus channels on top of the input channel setup. Each bus gets a '/bus/<n>' address,
 * the EqualizerModes channel type, a parametric EQ created with 6, a graphic EQ control, an
 * insert, and a mix strip with pan and left/right assignment. The preamp and gate are dropped. The
 * graphic EQ step also creates the '/eq/mode' integer and stores it on the shared result before it
 * builds the control.
 */
package lorviDex.gw;

import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.parameter.ChannelParams;
import lorviDex.gv.EqualizerModes;
import lorviDex.console4.ChannelConfig;
import lorviDex.console4.Equalizer;
import lorviDex.console4.GraphicEqControl;
import lorviDex.console4.InsertOptions;
import lorviDex.console4.MixBus;
import lorviDex.hb.Console;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class BusChannel extends InputChannel {

    BusChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public final Channel createChannel() {
        return new EqualizerModes();
    }

    @Override
    public final String defaultLabel() {
        // groupIndex is zero-based, so bus 0 is labelled '1' with the prefix '/bus/1'; the
        // parent's label is not used.
        final String result = String.valueOf(groupIndex + 1);
        prefix = "/bus/" + result;

        return result;
    }

    @Override
    public final Property<Boolean> createEnabled() {
        // Solo switches for buses sit 18 above the group index, so bus index 2 maps to switch 20.
        return soloSwitch(groupIndex + 18);
    }

    @Override
    public final ConfigData createConfig() {
        return new ChannelConfig(this,
                "Bus " + label);
    }

    @Override
    public final ParametricEq createParametricEq() {
        return new Equalizer(this, 6);
    }

    @Override
    public final GraphicEq createGraphicEq() {
        // The prefix must already be set by defaultLabel, because the mode address is built from
        // it, giving for example '/bus/3/eq/mode' with a default of 0.
        result.levelValue = (
                target).connector.createInteger(
                prefix + "/eq/mode", 0);

        // The mode value is registered with the lookup (flag false) and stored on result before
        // GraphicEqControl is constructed from this builder.
        lookup.onValue(result.levelValue, false);
        return new GraphicEqControl(this);
    }

    @Override
    public final ChannelStrip createStrip() {
        ChannelFlags flags = new ChannelFlags(null);
        MixBus mixBus = new MixBus(this, "/mix", flags, false);

        mixBus.setPan(this, "/mix");
        mixBus.setLeftRight(this, "/mix");

        return mixBus;
    }

    @Override
    public final InsertData createInsert() {
        // Reads the lock state from result.slot, so the slot has to be created before the insert.
        return new InsertOptions(this, result.slot.locked);
    }

    @Override
    public final PreampData createPreamp() {
        return null;
    }

    @Override
    public final ChannelParams createGateData() {
        return null;
    }
}
