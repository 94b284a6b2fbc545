/*
 * Builds the main LR channel on top of the input setup. It reuses the input slot and insert but
 * replaces most other steps: a fixed '/lr' prefix, an 'LR' config and the EqualizerModes channel
 * type. It adds a parametric EQ created with 6, a graphic EQ control, dynamics built with the
 * false flag, and a mix strip with pan but no left/right assignment.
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
import lorviDex.gv.EqualizerModes;
import lorviDex.console4.ChannelConfig;
import lorviDex.console4.Equalizer;
import lorviDex.console4.GraphicEqControl;
import lorviDex.console4.MixBus;
import lorviDex.hb.Console;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * The main LR channel has a fixed path and no preamp, gate or group.
 */
final class MainLrChannel extends InputChannel {

    MainLrChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    @Override
    public final String defaultLabel() {
        // The label still counts from groupIndex, so 0 gives '1', but the prefix is fixed and
        // every main channel shares '/lr'.
        final String result = String.valueOf(groupIndex + 1);
        prefix = "/lr";

        return result;
    }

    @Override
    public final Property<Boolean> createEnabled() {
        // The solo index is offset by 18, as in BusChannel and FxSendChannel, so index 0 gives
        // switch 18.
        return soloSwitch(groupIndex + 18);
    }

    @Override
    public final Channel createChannel() {
        return new EqualizerModes();
    }

    @Override
    public final ChannelSlot createSlot() {
        // Takes the input slot, labelled '/lr', then unlocks it and marks it routable.
        ChannelSlot options = super.createSlot();

        options.locked = false;
        options.routable = true;

        return options;
    }

    @Override
    public final ConfigData createConfig() {
        // The config name carries no number, unlike the other channel types.
        return new ChannelConfig(this, "LR");
    }

    @Override
    public final DynamicsData createDynamics() {
        return Console.buildDynamics(this,
                result, false);
    }

    @Override
    public final ParametricEq createParametricEq() {
        return new Equalizer(this, 6);
    }

    @Override
    public final GraphicEq createGraphicEq() {
        // Gives the mode integer the address '/lr/eq/mode' with a default of 0, and stores it on
        // result before the control is built.
        result.levelValue = (
                target).connector.createInteger(
                prefix + "/eq/mode", 0);

        lookup.onValue(result.levelValue, false);
        return new GraphicEqControl(this);
    }

    @Override
    public final ChannelStrip createStrip() {
        ChannelFlags flags = new ChannelFlags(null);
        MixBus mixBus = new MixBus(this, "/mix", flags, false);

        mixBus.setPan(this, "/mix");
        // Only pan is set on this strip; no left/right assignment is added.
        return mixBus;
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
    public final GroupData createGroup() {
        return null;
    }
}
