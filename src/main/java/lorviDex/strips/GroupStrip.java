package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.ExtendedAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.PairEndpoint;
import lorviDex.model.MixerModel;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.dev.offset.Offset690Block;
import lorviDex.parameter.ChannelParams;
import lorviDex.eq.GraphicEq;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.ChannelEqualizer;
import lorviDex.stripitems.DcaGroupFactory;
import lorviDex.stripitems.DynamicsSection;
import lorviDex.stripitems.GateSection;
import lorviDex.stripitems.LevelSection;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.view.RootSection;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

/**
 * Group bus strip with a graphic EQ, a mute switch and bus controls, but no fader.
 */
public class GroupStrip extends ChannelStrip {

    public GroupStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }
    
    @Override
    public RootSection createRoot() {
        return createHeader();
    }
    
    @Override
    public ConfigData createConfig() {
        String defaiultName = "Grp " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        return result;
    }

    @Override
    public GraphicEq createGraphicEq() {
        // The EQ block is addressed through this strip's two-section counter and count.
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), count));
    }

    @Override
    public ChannelParams createParams() {
        return null;
    }
        
    @Override
    ChannelCounter createConverter() {
        return new ChannelCounter.TwoSectionCounter((MixerModel) context.model);
    }
    
    @Override
    public AddressMap createRenderer() {
        return new ExtendedAddressMap((MixerModel) context.model);
    }

    @Override
    public Endpoint createRouter() {
        return new PairEndpoint(createConverter(), count);
    }
    
    @Override
    protected GateSection createFader() {
        return null;
    }

    /**
     * Shows mute and bus controls, and attaches the mute switch after the section is built.
     */
    @Override
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags(null);
        flags.soloed = true;
        flags.muted = true;
        DynamicsSection result = new DynamicsSection(this, flags);
        result.attachMuteSwitch(this);
        return result;
    }

    /**
     * Left empty so group levels get no detector.
     */
    @Override
    protected void attachLevel(LevelSection level) {

    }

    @Override
    public GroupData createGroupData() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }

    

    
    
}
