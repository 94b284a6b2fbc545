/*
 * Builds DCA strips that carry only a slot, a name and a plain dynamics section. Every processing
 * factory returns null, as do the enabled property and the group. Addressing uses a
 * FixedAddressMap that needs no model and a ControlEndpoint keyed by groupIndex alone, with no
 * counter. build assembles the channel itself and fills in only the slot, config and strip.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.FixedAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.ControlEndpoint;
import lorviDex.endpoints.Endpoint;
import lorviDex.parameter.ChannelParams;
import lorviDex.ports.EnabledPort;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.property.Property;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.DynamicsSection;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class DcaStrip extends AbstractStrip {

    /**
     * Takes a raw ChannelSetBuilder rather than ChannelSetBuilder<ParamContext>.
     */
    public DcaStrip(ChannelSetBuilder model) {
        super(model);
    }

    /**
     * Builds the channel with slot, config and strip, then initialises controls.
     */
    @Override
    public Channel build() {
        // The EnabledPort is created directly rather than through createChannel, and its isInput
        // returns true.
        Channel result = new EnabledPort();
        
        result.slot = createSlot();
        result.config = createConfig();
        result.strip = createStrip();
        
        // configure and advance run only after the slot, config and strip have been set.
        configure(result);
        advance();

        return result;
    }

    @Override
    public Channel createChannel() {
        return new EnabledPort();
    }
    
    @Override
    public ChannelSlot createSlot() {
        ChannelSlot result = new ChannelSlot(sequence);
        result.position = groupIndex;
        return result;
    }

    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "DCA " + label);
    }

    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        // The header has no name and no flags set, and no level meter or mute switch is attached.
        ChannelFlags flags = new ChannelFlags(null);
        return new DynamicsSection(this, flags);
    }

    @Override
    public PreampData createPreamp() {
        return null;
    }

    @Override
    public ChannelParams createGateData() {
        return null;
    }

    @Override
    public DynamicsData createDynamics() {
        return null;
    }

    @Override
    public AddressMap createRenderer() {
        return new FixedAddressMap();
    }

    @Override
    public Property<Boolean> createEnabled() {
        // DCA strips have no enabled property, so callers receive null.
        return null;
    }

    @Override
    public Endpoint createRouter() {
        // Only groupIndex reaches the endpoint. No counter or model is involved.
        return new ControlEndpoint(groupIndex);
    }

    @Override
    public ParametricEq createParametricEq() {
        return null;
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
        return null;
    }

    
    
}
