/*
 * Builds group bus strips on ChannelStrip's assembly with a TwoSectionCounter, an
 * ExtendedAddressMap and a PairEndpoint. createCompressor, createParametricEq and createPreamp
 * stay inherited, so they address through the two-section counter. The gate and level detector are
 * dropped. StereoGroupStrip builds on this class and swaps the counter, the map and the endpoint.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.ExtendedAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.PairEndpoint;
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
 * Group bus strip with a graphic EQ, a mute switch and bus controls, but no gate.
 */
public class GroupStrip extends ChannelStrip {

    public GroupStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }
    
    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        return createHeader();
    }
    
    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "Grp " + label);
    }

    @Override
    public GraphicEq createGraphicEq() {
        // The graphic EQ sits at the Offset690Block for groupIndex, counted by this strip's
        // counter or a subclass's counter.
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), groupIndex));
    }

    @Override
    public ChannelParams createGateData() {
        return null;
    }
        
    @Override
    ChannelCounter createConverter() {
        return new ChannelCounter.TwoSectionCounter((MixerModelBase) target.model);
    }
    
    @Override
    public AddressMap createRenderer() {
        return new ExtendedAddressMap((MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        return new PairEndpoint(createConverter(), groupIndex);
    }
    
    @Override
    protected GateSection createGate() {
        return null;
    }

    @Override
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags(null);
        // soloed and muted are set, and only the mute switch is attached, with no level meter.
        flags.soloed = true;
        flags.muted = true;
        DynamicsSection result = new DynamicsSection(this, flags);
        result.attachMuteSwitch(this);
        return result;
    }

    @Override
    protected void attachLevel(LevelSection level) {

    }

    @Override
    public GroupData createGroup() {
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }

    

    
    
}
