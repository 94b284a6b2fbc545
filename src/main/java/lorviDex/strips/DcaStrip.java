package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.FixedAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelBuilder;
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
import lorviDex.view.RootSection;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * DCA strip: no preamp, dynamics, EQ, delay or group data; those factories return null.
 */
public final class DcaStrip extends AbstractStrip {

    public DcaStrip(BaseStripFactory model) {
        super(model);
    }

    /**
     * Builds the channel with builder, config and root, then initialises controls.
     */
    @Override
    public Channel createChannel() {
        Channel result = new EnabledPort();
        
        result.builder = createBuilder();
        result.config = createConfig();
        result.root = createRoot();
        
        // Runs after the parts are assigned so the controls can see them.
        initControls();

        return result;
    }

    @Override
    public Channel createPort() {
        return new EnabledPort();
    }
    
    @Override
    public ChannelBuilder createBuilder() {
        ChannelBuilder result = new ChannelBuilder(slot);
        // The builder index is the per-type count.
        result.index = count;
        return result;
    }

    @Override
    public ConfigData createConfig() {
        // Default name such as "DCA 3" for number 3.
        String defaiultName = "DCA " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        return result;
    }

    @Override
    public RootSection createRoot() {
        // No flag label and no flags set, so the header shows no meters or switches.
        ChannelFlags flags = new ChannelFlags(null);
        DynamicsSection result = new DynamicsSection(this, flags);
        return result;
    }

    @Override
    public PreampData createPreamp() {
        return null;
    }

    @Override
    public ChannelParams createParams() {
        return null;
    }

    @Override
    public DynamicsData createDynamics() {
        return null;
    }

    /**
     * Uses a fixed address map rather than one derived from count.
     */
    @Override
    public AddressMap createRenderer() {
        return new FixedAddressMap();
    }

    /**
     * No binding, so callers must accept null here.
     */
    @Override
    public Property<Boolean> createBinding() {
        return null;
    }

    @Override
    public Endpoint createRouter() {
        // The endpoint is addressed directly by count, with no counter.
        return new ControlEndpoint(count);
    }

    @Override
    public ParametricEq createEq() {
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
    public GroupData createGroupData() {
        return null;
    }

    
    
}
