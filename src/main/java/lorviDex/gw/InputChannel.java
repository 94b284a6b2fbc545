package lorviDex.gw;

import lorviDex.property.Property;
import lorviDex.bx.ChannelOptions;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.parameter.ChannelParams;
import lorviDex.console4.ChannelConfigData;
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

/**
 * Base for the aux, bus, FX and main channel types; subclasses override the prefix and null out
 * sections they lack.
 */
class InputChannel extends ChannelSetup<Console> {

    InputChannel(ChannelSetBuilder<Console> host) {
        super(host);
    }

    /**
     * Reads the session flag "chRet", defaulting to false when unset.
     */
    protected final boolean isReturnEnabled() {
        return console.getSession().getSettings().get("chRet",
                false, Boolean.class);
    }

    @Override
    public String getIndexLabel() {
        // Super supplies the label text, and the prefix is derived from it; later builders rely on
        // the prefix.
        final String result = super.getIndexLabel();

        prefix = "/ch/" + result;
        return result;
    }

    @Override
    public Property<Boolean> getMuteParam() {
        return booleanProperty(0);
    }

    @Override
    public ChannelOptions createConfig() {
        ChannelOptions options = new ChannelOptions(slot);

        options.ownsStrip = true;
        // The path copies the prefix at this moment, so getIndexLabel must have run first.
        options.path = this.prefix;

        return options;
    }

    @Override
    public ConfigData getConfigData() {
        ChannelConfigData config = new ChannelConfigData(this,
                "CH " + label);

        if(isReturnEnabled()) {
            // Inputs bind the return source by index; aux and FX returns use slot.
            config.bindSource(this, index);
        }

        config.bindChannel(this, channel);
        return config;
    }

    @Override
    public PreampData createPreampSettings() {
        Preamp preamp = new Preamp();

        // The invert property is created under the prefix with a default of false.
        preamp.invert = console.properties.create(
                prefix + "/preamp/invert",
                false);

        // The property is handed to listener.onRemoved, not onValue as with the EQ mode.
        listener.onRemoved(preamp.invert);
        preamp.source = new Preamp.Source(this);

        if(isReturnEnabled()) {
            preamp.configureReturn(this);
        }

        return preamp;
    }

    @Override
    public ChannelStrip createMixRouting() {
        // Only inputs label their flags "Bus" and enable them, and MixBus gets true here.
        ChannelFlags flags = new ChannelFlags("Bus");
        flags.enabled = true;

        MixBus mixBus = new MixBus(this,
                "/mix", flags, true);

        mixBus.setPan(this, "/mix");
        mixBus.setLeftRight(this, "/mix");

        return mixBus;
    }

    @Override
    public ChannelParams createSends() {
         return Console.buildSends(this, channel);
    }

    @Override
    public DynamicsData createMeter() {
        // True for inputs; main LR passes false for the same builder.
        return Console.buildDynamics(this, channel, true);
    }

    @Override
    public ParametricEq createEqBand() {
        // Four parametric bands; buses and main LR use six.
        return new Equalizer(this, 4);
    }

    @Override
    public GraphicEq createEqSettings() {
        return null;
    }

    @Override
    public DelayData createDynamics() {
        return null;
    }

    @Override
    public GroupData createGateItem() {
        return new GroupConfig(this);
    }

    @Override
    public InsertData createLevelItem() {
        return new InsertOptions(this, channel.insert.position);
    }
}
