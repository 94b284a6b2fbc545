package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.addressing.PhaseAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.PhaseEndpoint;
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
 * Aux bus strip with a graphic EQ, "Mtx" bus controls, and no fader or params.
 */
public class AuxStrip extends ChannelStrip {
    

    public AuxStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }

    @Override
    public RootSection createRoot() {
        return createHeader();
    }
    
    @Override
    protected ChannelCounter createConverter() {
        // The four-section counter feeds the EQ offsets and the router.
        return new ChannelCounter.FourSectionCounter((MixerModel) context.model);
    }

    @Override
    public ConfigData createConfig() {
        String defaiultName = "Aux " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        return result;
    }
    
    @Override
    public GraphicEq createGraphicEq() {
        // Built anew on each call from the counter and count.
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), count));
    }
    
    @Override
    public AddressMap createRenderer() {
        // Aux addresses come from PhaseAddressMap.
        return new PhaseAddressMap((MixerModel) context.model);
    }

    @Override
    public Endpoint createRouter() {
        return new PhaseEndpoint(createConverter(), count);
    }
        
    @Override
    protected GateSection createFader() {
        return null;
    }
    
    @Override
    protected DynamicsSection createHeader() {
        // Uses the same label as the master and matrix headers.
        ChannelFlags flags = new ChannelFlags("Mtx");
        flags.muted = true;
        DynamicsSection result = new DynamicsSection(this, flags);
        return result;
    }
    
    /**
     * Left empty so no level detector is attached.
     */
    @Override
    protected void attachLevel(LevelSection level) {

    }

    @Override
    public GroupData createGroupData() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }

    @Override
    public ChannelParams createParams() {
        return null;
    }
    
}
