/*
 * Binds a DCA channel, which has a header, a label, an editor and an ActiveChannelStrip. Every
 * other part method returns null, so a DCA has no preamp, params, dynamics, EQ, graphic EQ, delay,
 * group or toggle. As in BusChannel, prepare stores resolveProfile's result in profile before
 * delegating to the superclass. The class extends DeviceBinding directly, so it has no bind
 * override and no routing hook.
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
import lorviDex.consolechannels.ChannelStripBase;
import lorviDex.consolechannels.MixChannelBase;
import lorviDex.consolechannels.TypedChannel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public final class DcaChannel extends DeviceBinding<SelectionRow, ProtocolVariant> {
    public DcaChannel(ChannelSetBuilder<SelectionRow> parent) {
        super(parent);
        // Channel field 5, compared with 0 for buses, 2 for mixes and 4 for mains.
        channel = 5;
    }

    @Override
    public final Channel prepare() {
        profile = resolveProfile();
        return super.prepare();
    }

    @Override
    public final ChannelHeader createHeader() {
        return new ChannelHeader(group);
    }

    @Override
    public final ConfigData createLabel() {
        // Unlike the CH and Mix labels, this one is not zero-padded, so number 0 gives "DCA 1".
        return new TypedChannel(this, "DCA" + " " + (number + 1));
    }

    @Override
    public final ChannelStrip createEditor() {
        // Passes false and calls no createSendTargets, unlike the bus editor.
        return new MixChannelBase(this, false);
    }

    @Override
    public final Channel createChannel() {
        // Uses the nested ActiveChannelStrip type instead of a plain ChannelStripBase.
        return new ChannelStripBase.ActiveChannelStrip();
    }

    @Override
    public final Property<Boolean> createToggle() {
        return null;
    }

    @Override
    public final org.dranevik.mixingstation.core.data.console.channels.items.PreampData createPreamp() {
        return null;
    }

    @Override
    public final ChannelParams createParams() {
        return null;
    }

    @Override
    public final org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData createDynamics() {
        return null;
    }

    @Override
    public final ParametricEq createEq() {
        return null;
    }

    @Override
    public final GraphicEq createGraphicEq() {
        return null;
    }

    @Override
    public final org.dranevik.mixingstation.core.data.console.channels.items.DelayData createDelay() {
        return null;
    }

    @Override
    public final GroupData createGroup() {
        return null;
    }
}
