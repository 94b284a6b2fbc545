/*
 * Builds main bus strips on ChannelStrip's assembly using an EightSectionCounter, an AuxAddressMap
 * and a ShortEndpoint. A graphic EQ is added, and the gate and level detector are dropped. The
 * inherited createCompressor, createParametricEq and createPreamp address through the
 * eight-section counter.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.AuxAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.ShortEndpoint;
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
 * Master strip, named "M", with a graphic EQ and bus controls but no gate or level detector.
 */
public class MasterStrip extends ChannelStrip {

    public MasterStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }
    
    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        return createHeader();
    }
    
    @Override
    public ConfigData createConfig() {
        // The name is a fixed "M", with no label appended.
        return new ChannelConfigData(this, "M");
    }
    
    @Override
    public GroupData createGroup() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    @Override
    public GraphicEq createGraphicEq() {
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), groupIndex));
    }
        
    @Override
    protected ChannelCounter createConverter() {
        // Each call builds a new eight-section counter, shared by nothing.
        return new ChannelCounter.EightSectionCounter((MixerModelBase) target.model);
    }
    
    @Override
    public AddressMap createRenderer() {
        return new AuxAddressMap((MixerModelBase) target.model);
    }
    
    @Override
    public Endpoint createRouter() {
        // The endpoint gets groupIndex + 1 rather than groupIndex, so groupIndex 0 maps to 1.
        return new ShortEndpoint(createConverter(), groupIndex + 1);
    }
    
    @Override
    protected GateSection createGate() {
        return null;
    }
    
    @Override
    protected DynamicsSection createHeader() {
        // Only muted is set, and no meter or mute switch is attached.
        ChannelFlags flags = new ChannelFlags("Mtx");
        flags.muted = true;
        return new DynamicsSection(this, flags);
    }
    
    @Override
    protected void attachLevel(LevelSection level) {

    }
    
    @Override
    public ChannelParams createGateData() {
        return null;
    }
    
}
