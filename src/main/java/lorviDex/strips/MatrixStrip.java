/*
 * Builds matrix strips on ChannelStrip's assembly using a SixSectionCounter, an AltAddressMap and
 * a WideEndpoint. A graphic EQ is added, and the gate and level detector are dropped. The
 * compressor, parametric EQ and preamp stay inherited and are counted by the six-section counter
 * through createConverter.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.AltAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.WideEndpoint;
import lorviDex.ed.MixerModelBase;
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
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

/**
 * Matrix strip with a graphic EQ and no gate, params or level detector.
 */
public class MatrixStrip extends ChannelStrip {

    public MatrixStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }
    
    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        return createHeader();
    }
    
    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "Mtx " + label);
    }
    
    @Override
    public GroupData createGroup() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    @Override
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags(null);
        // This header has no name and no flags set, and no meter or mute switch is attached.
        return new DynamicsSection(this, flags);
    }
    
    @Override
    public GraphicEq createGraphicEq() {
        // The graphic EQ sits at the Offset690Block for groupIndex, counted by the six-section
        // counter.
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), groupIndex));
    }
        
    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.SixSectionCounter((MixerModelBase) target.model);
    }

    @Override
    public AddressMap createRenderer() {
        return new AltAddressMap((MixerModelBase) target.model);
    }
    
    @Override
    public Endpoint createRouter() {
        return new WideEndpoint(createConverter(), groupIndex);
    }
    
    @Override
    protected GateSection createGate() {
        return null;
    }
    
    @Override
    public ChannelParams createGateData() {
        return null;
    }
    
    @Override
    protected void attachLevel(LevelSection level) {

    }

}
