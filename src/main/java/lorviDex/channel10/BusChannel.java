/*
 * Binds one bus-tab channel to the objects that make up its strip. Each create method builds one
 * part: the label, preamp, dynamics, EQ, delay, editor and channel object. Methods for parts this
 * type lacks return null. prepare stores resolveProfile's result in profile before the superclass
 * prepare runs. bind then attaches the routing from createSettings to the channel and copies the
 * parent's model onto the parent's main entry. MixChannel and MainChannel inherit from this class
 * and override the createSettings, createMeter, createLabel and createEditor hooks.
 */
package lorviDex.channel10;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelHeader;
import lorviDex.channel2.ChannelStrip;
import lorviDex.device.DeviceBinding;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.protocol.ProtocolVariant;
import lorviDex.rows.SelectionRow;
import lorviDex.consolechannels.BusRouting;
import lorviDex.consolechannels.ChannelStripBase;
import lorviDex.consolechannels.DynamicsChannel;
import lorviDex.consolechannels.FilterChannel;
import lorviDex.consolechannels.MixChannelBase;
import lorviDex.consolechannels.MuteChannel;
import lorviDex.strip.PlainChannel;
import lorviDex.consolechannels.ToggleChannel;
import lorviDex.consolechannels.TypedChannel;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class BusChannel extends DeviceBinding<SelectionRow, ProtocolVariant> {

    @Override
    public ChannelParams createParams() {
        // Params come from the overridable createMeter hook, which builds a DynamicsChannel here.
        return createMeter();
    }

    public BusChannel(ChannelSetBuilder<SelectionRow> parent) {
        super(parent);
        // Sets the inherited channel field to 0. MixChannel, MainChannel and DcaChannel set 2, 4
        // and 5.
        channel = 0;
    }

    @Override
    public final Channel prepare() {
        profile = resolveProfile();
        return super.prepare();
    }

    /**
     * bind casts its argument to ChannelStripBase, so it expects the kind of Channel that
     * createChannel builds; any other Channel type throws ClassCastException.
     */
    @Override
    public final void bind(Channel channel) {
        ((ChannelStripBase) channel).routing = createSettings();
        // A null parent main is skipped; otherwise it receives the parent's model.
        if (parent.main != null) parent.main.model = parent.model;
    }

    @Override
    public final ChannelHeader createHeader() {
        return new ChannelHeader(group);
    }

    @Override
    public ConfigData createLabel() {
        // The number is zero-based, so number 4 is labelled "CH " plus Formats.twoDigits(5).
        return new TypedChannel(this, "CH" + " " + Formats.twoDigits(number + 1));
    }

    @Override
    public PreampData createPreamp() {
        return new FilterChannel(this);
    }

    protected GateData createMeter() {
        return new DynamicsChannel(this);
    }

    @Override
    public ChannelStrip createEditor() {
        MixChannelBase mixStrip = new MixChannelBase(this, true);
        // Send targets are created on the strip before it is returned. The true flag differs from
        // DcaChannel, which passes false and creates no send targets.
        mixStrip.createSendTargets(this);
        return mixStrip;
    }

    @Override
    public final DynamicsData createDynamics() {
        return new PlainChannel(this);
    }

    @Override
    public final ParametricEq createEq() {
        return new ToggleChannel(this);
    }

    @Override
    public final DelayData createDelay() {
        return new MuteChannel(this);
    }

    @Override
    public final Channel createChannel() {
        return new ChannelStripBase();
    }

    @Override
    public final Property<Boolean> createToggle() {
        return null;
    }

    @Override
    public GraphicEq createGraphicEq() {
        return null;
    }

    @Override
    public final GroupData createGroup() {
        return null;
    }

    /**
     * Routing hook read by bind. It is null here, a new BusRouting in MixChannel and null again in
     * MainChannel.
     */
    protected BusRouting createSettings() {
        return null;
    }
}
