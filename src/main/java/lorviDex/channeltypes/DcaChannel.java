/*
 * Builder for DCA channels. Every processing block, the enabled property, the preamp, levels,
 * delay, group, pan and sends come back null. That leaves a slot, a config, a reset strip and a
 * DcaRoute channel, which satisfies the channel6.Channel cast in BaseChannel.configure.
 */
package lorviDex.channeltypes;

import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel7.ChannelInput;
import lorviDex.channel7.InsertSection;
import lorviDex.channel7.TagList;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.gate2.DynamicsModel;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.eq.GraphicEq;
import lorviDex.equalizer.EqualizerModule;
import lorviDex.equalizer.ParametricEq2;
import lorviDex.property.Property;
import lorviDex.session4.SessionBase;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

final class DcaChannel extends BaseChannel {
    DcaChannel(ChannelSetBuilder<SessionBase> base) { super(base); }

    @Override
    public final ChannelSlot createSlot() { return new ChannelSlot(sequence); }

    @Override
    public final ConfigData createConfig() { return new ChannelInput(this,false); }

    /**
     * groupIndex 0 gives "dca.1", and the display name "DCA 1" has no two-digit padding, unlike
     * the other types.
     */
    @Override
    public final String getKey() { return "dca." + (1 + groupIndex); }

    @Override
    public final Property<Boolean> createEnabled() {
        // Overrides BaseChannel's solo property, so DCA channels get no "$solo" key.
        return null;
    }

    @Override
    public final String getDisplayName() { return "DCA " + (1 + groupIndex); }

    @Override
    protected final DynamicsModel createMeter(Channel channel) {
        return null;
    }

    @Override
    protected final DynamicsPlugin createFader(Channel channel) {
        return null;
    }

    @Override
    protected final EqualizerModule createProcessor(Channel Channel) { return null; }

    @Override
    public final ChannelStrip createStrip() {
        // Built with the flag false and reset, with no owner and no main slots set.
        lorviDex.mixer4.ChannelStrip channelStrip = new lorviDex.mixer4.ChannelStrip(this,false);
        channelStrip.reset();
        return channelStrip;
    }

    /**
     * DcaRoute reports isInput true, where the base channel6.Channel reports false.
     */
    @Override
    public final Channel createChannel() { return new DcaRoute(this); }

    @Override
    public final PreampData createPreamp() { return null; }

    @Override
    protected final TagList createLevels() { return null; }

    @Override
    public final GraphicEq createGraphicEq() { return null; }

    @Override
    public final DelayData createDelay() { return null; }

    @Override
    public final GroupData createGroup() { return null; }

    @Override
    protected final InsertSection createPan() { return null; }

    @Override
    protected final InsertSection createSends() { return null; }

    @Override
    protected final ParametricEq2 createJoiner() { return null; }
}
