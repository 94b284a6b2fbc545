/*
 * Builds full input channels and serves as the base of the aux, bus, main and matrix builders.
 * Through final methods it fixes the slot, channel, group, pan, levels and graphic EQ for every
 * descendant. Keys, processing blocks, config, preamp and strips stay open to override.
 */
package lorviDex.channeltypes;

import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel7.ChannelInput;
import lorviDex.channel7.ChannelState;
import lorviDex.channel7.DelaySection;
import lorviDex.channel7.EqBandsBase;
import lorviDex.channel7.FilterTap;
import lorviDex.channel7.InputStage;
import lorviDex.channel7.InsertSection;
import lorviDex.channel7.TagList;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.gate2.DynamicsModel;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.eq.GraphicEq;
import lorviDex.equalizer.EqualizerModule;
import lorviDex.equalizer.ParametricEq2;
import lorviDex.flags.ChannelFlags;
import lorviDex.layout.WingLayout;
import lorviDex.session4.SessionBase;
import lorviDex.util3.Formats;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Full input channel: meter, fader, equalizer, pan, sends, joiner, delay, levels and group. Keys
 * and display names are one-based, so groupIndex 0 gives "ch.1" and "CH 01".
 */
class InputChannel extends BaseChannel {
    public InputChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    @Override
    public String getKey() { return "ch." + (groupIndex + 1); }

    @Override
    public String getDisplayName() { return "CH " + Formats.twoDigits(groupIndex + 1); }

    @Override
    public final ChannelSlot createSlot() {
        // isMain is set here and, because the method is final, aux, bus, main and matrix channels
        // inherit it unchanged.
        ChannelSlot channelIdentity = new ChannelSlot(sequence);
        channelIdentity.isMain = true;
        return channelIdentity;
    }

    /**
     * Passes true, where BusChannel's config and AuxChannel's preamp pass false.
     */
    @Override
    public ConfigData createConfig() { return new ChannelInput(this, true); }

    @Override
    public PreampData createPreamp() { return new InputStage(this,true); }

    @Override
    protected DynamicsModel createMeter(Channel meter) { return new DynamicsModel(this,meter); }

    /**
     * Four bands with flags true and false, where aux and bus channels use 14 and 6 bands.
     */
    @Override
    protected EqualizerModule createProcessor(Channel Channel) { return new EqualizerModule(this, Channel, new EqBandsBase(4), true,false); }

    @Override
    protected DynamicsPlugin createFader(Channel channel) { return new DynamicsPlugin(this,channel,new FilterTap(this,".dynsc")); }

    @Override
    protected final InsertSection createPan() { return new InsertSection(this,false); }

    @Override
    protected ParametricEq2 createJoiner() { return new ParametricEq2(this); }

    @Override
    protected InsertSection createSends() { return new InsertSection(this,true); }

    @Override
    public DelayData createDelay() { return new DelaySection(this); }

    @Override
    public final GraphicEq createGraphicEq() { return null; }

    /**
     * A plain channel6.Channel, which satisfies the cast in BaseChannel.configure; the method is
     * final, so every descendant builds this same channel type.
     */
    @Override
    public final Channel createChannel() { return new lorviDex.channel6.Channel(); }

    @Override
    public final GroupData createGroup() { return new ChannelState(); }

    @Override
    public ChannelStrip createStrip() {
        // The main slots come first, then a ChannelFlags named "Bus" that is set armed, then send
        // slots over the layout's mix group. target.model must be a WingLayout, or the cast
        // throws.
        lorviDex.mixer4.ChannelStrip channelStrip = new lorviDex.mixer4.ChannelStrip(this,true);
        channelStrip.initMainSlots(this);
        channelStrip.processor = new ChannelFlags("Bus");
        channelStrip.processor.armed = true;
        channelStrip.buildSendSlots(((WingLayout) target.model).mixes,this,"",true,true);
        return channelStrip;
    }

    /**
     * Final, so every descendant, aux and bus channels included, gets a TagList.
     */
    @Override
    protected final TagList createLevels() { return new TagList(this); }
}
