package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.SecondaryAddressMap;
import lorviDex.channel.Channel;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.SecondaryEndpoint;
import lorviDex.model.MixerModel;
import lorviDex.parameter.ChannelParams;
import lorviDex.eq.ParametricEq;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.Compressor;
import lorviDex.stripitems.DcaGroupFactory;
import lorviDex.stripitems.DynamicsSection;
import lorviDex.stripitems.GateSection;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.view.RootSection;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * FX strip whose fx slots share the sends of the base channel.
 */
public class FxStrip extends ChannelStrip {

    public FxStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }

    @Override
    public Channel createChannel() {
        Channel result = super.createChannel();
        // Aliases the same sends object, so changes through either field affect both.
        result.fxSlots = result.sends;
        return result;
    }
    
    @Override
    public ConfigData createConfig() {
        String defaiultName = "FX " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        return result;
    }
    
    @Override
    public RootSection createRoot() {
        return createHeader();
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
    protected GateSection createFader() {
        return null;
    }

    @Override
    protected Compressor createMeter() {
        return null;
    }

    @Override
    public DynamicsData createDynamics() {
        return null;
    }

    @Override
    public ParametricEq createEq() {
        return null;
    }

    /**
     * Halves count, e.g. count 4 gives start 2 and end 120; the span is 118, not 114 as for FX
     * returns.
     */
    @Override
    public AddressMap createRenderer() {
        int startIndex = count / 2;
        return new SecondaryAddressMap(startIndex, startIndex + 118, (MixerModel) context.model);
    }

    @Override
    public Endpoint createRouter() {
        // Uses the inherited counter type from ChannelStrip.
        return new SecondaryEndpoint(createConverter(), count);
    }

    /**
     * Header with no label and no flags set.
     */
    @Override
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags(null);
        DynamicsSection result = new DynamicsSection(this, flags);
        return result;
    }

    /**
     * Group data addresses come from this strip's own renderer.
     */
    @Override
    public GroupData createGroupData() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    
}
