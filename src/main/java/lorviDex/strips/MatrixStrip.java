package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.AltAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.WideEndpoint;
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
 * Matrix strip with a graphic EQ and no fader, params or level detector.
 */
public class MatrixStrip extends ChannelStrip {

    public MatrixStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }
    
    @Override
    public RootSection createRoot() {
        return createHeader();
    }
    
    @Override
    public ConfigData createConfig() {
        String defaiultName = "Mtx " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        return result;
    }
    
    @Override
    public GroupData createGroupData() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    @Override
    protected DynamicsSection createHeader() {
        // No label and no flags set.
        ChannelFlags flags = new ChannelFlags(null);
        DynamicsSection result = new DynamicsSection(this, flags);
        return result;
    }
    
    @Override
    public GraphicEq createGraphicEq() {
        // Uses the six-section counter from createConverter.
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), count));
    }
        
    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.SixSectionCounter((MixerModel) context.model);
    }

    @Override
    public AddressMap createRenderer() {
        // Matrix addresses come from AltAddressMap.
        return new AltAddressMap((MixerModel) context.model);
    }
    
    @Override
    public Endpoint createRouter() {
        // WideEndpoint is indexed by count.
        return new WideEndpoint(createConverter(), count);
    }
    
    @Override
    protected GateSection createFader() {
        return null;
    }
    
    @Override
    public ChannelParams createParams() {
        return null;
    }
    
    /**
     * Left empty so no level detector is attached.
     */
    @Override
    protected void attachLevel(LevelSection level) {

    }

}
