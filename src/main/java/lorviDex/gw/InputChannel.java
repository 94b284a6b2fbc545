/*
 * Provides the base setup for input channels, which the aux, FX, bus and main channels extend by
 * overriding single steps. The prefix chosen in defaultLabel feeds later steps such as the slot
 * label, the preamp invert path and the EQ mode address. The cached 'chRet' flag decides whether
 * the config and the preamp get return wiring. The steps share state through the inherited prefix,
 * label, result and lookup fields.
 */
package lorviDex.gw;

import lorviDex.property.Property;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.parameter.ChannelParams;
import lorviDex.console4.ChannelConfig;
import lorviDex.console4.Equalizer;
import lorviDex.console4.InsertOptions;
import lorviDex.console4.MixBus;
import lorviDex.console4.Preamp;
import lorviDex.hb.Console;
import lorviDex.setup.ChannelSetup;
import lorviDex.channelitems.GroupConfig;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

class InputChannel extends ChannelSetup<Console> {

    InputChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    protected final boolean isReturnEnabled() {
        // Reads the 'chRet' flag from the target's environment cache on each call, and the default
        // of false applies when it is absent.
        return target.getEnvironment().getCache().getOrDefault("chRet",
                false, Boolean.class);
    }

    @Override
    public String defaultLabel() {
        final String result = super.defaultLabel();

        // The parent decides the label text, and the prefix becomes '/ch/' followed by it, so a
        // label of '5' gives '/ch/5'.
        prefix = "/ch/" + result;
        return result;
    }

    @Override
    public Property<Boolean> createEnabled() {
        // Inputs use their group index directly as the solo switch number, while the bus, send and
        // main channels add 18.
        return soloSwitch(groupIndex);
    }

    @Override
    public ChannelSlot createSlot() {
        ChannelSlot options = new ChannelSlot(sequence);

        // Input slots are locked and labelled with the prefix, so defaultLabel must have set it
        // already.
        options.locked = true;
        options.label = this.prefix;

        return options;
    }

    @Override
    public ConfigData createConfig() {
        ChannelConfig config = new ChannelConfig(this,
                "CH " + label);

        if(isReturnEnabled()) {
            // Inputs pass groupIndex to the return attachment, whereas the aux and FX configs pass
            // sequence.
            config.attachReturn(this, groupIndex);
        }

        config.bindSource(this, result);
        return config;
    }

    @Override
    public PreampData createPreamp() {
        Preamp preamp = new Preamp();

        // The invert switch address comes from the prefix, for example '/ch/5/preamp/invert', and
        // it starts as false.
        preamp.invert = target.connector.createBoolean(
                prefix + "/preamp/invert",
                false);

        // The property is handed to lookup.onRemoved, not onValue as with the EQ mode.
        lookup.onRemoved(preamp.invert);
        preamp.source = new Preamp.HpfSection(this);

        if(isReturnEnabled()) {
            preamp.configureReturn(this);
        }

        return preamp;
    }

    @Override
    public ChannelStrip createStrip() {
        ChannelFlags flags = new ChannelFlags("Bus");
        // Only inputs build flags labelled 'Bus' and armed and pass true as the strip's last
        // argument; the bus, send, DCA and main strips use null flags and false.
        flags.armed = true;

        MixBus mixBus = new MixBus(this,
                "/mix", flags, true);

        mixBus.setPan(this, "/mix");
        mixBus.setLeftRight(this, "/mix");

        return mixBus;
    }

    @Override
    public ChannelParams createGateData() {
         // The gate step is filled by Console.buildSends, using this builder and result.
         return Console.buildSends(this, result);
    }

    @Override
    public DynamicsData createDynamics() {
        // The true flag here differs from the main LR channel, which passes false.
        return Console.buildDynamics(this, result, true);
    }

    @Override
    public ParametricEq createParametricEq() {
        // Passes 4, where the bus and main channels pass 6.
        return new Equalizer(this, 4);
    }

    @Override
    public GraphicEq createGraphicEq() {
        return null;
    }

    @Override
    public DelayData createDelay() {
        return null;
    }

    @Override
    public GroupData createGroup() {
        return new GroupConfig(this);
    }

    @Override
    public InsertData createInsert() {
        // Reads result.slot, so the slot step must have run before the insert.
        return new InsertOptions(this, result.slot.locked);
    }
}
