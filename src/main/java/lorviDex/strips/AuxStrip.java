/*
 * Builds bus strips on ChannelStrip's assembly, swapping in a FourSectionCounter, a
 * LegacyAddressMap and a PhaseEndpoint. The inherited createCompressor, createParametricEq and
 * createPreamp call createConverter virtually, so they also address through the four-section
 * counter. createEnabled and createGroup both build their own LegacyAddressMap through
 * createRenderer.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.LegacyAddressMap;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.PhaseEndpoint;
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
 * Aux bus strip with a graphic EQ, "Mtx" bus controls, and no gate or params.
 */
public class AuxStrip extends ChannelStrip {
    

    public AuxStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        return createHeader();
    }
    
    /**
     * Each call returns a new counter. Every offset block in this strip gets one, inherited blocks
     * included.
     */
    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.FourSectionCounter((MixerModelBase) target.model);
    }

    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "Aux " + label);
    }
    
    @Override
    public GraphicEq createGraphicEq() {
        // The graphic EQ sits at the Offset690Block for this strip's groupIndex, counted by the
        // four-section counter.
        return new ChannelEqualizer(this, new Offset690Block(createConverter(), groupIndex));
    }
    
    @Override
    public AddressMap createRenderer() {
        // Aux addresses come from LegacyAddressMap.
        return new LegacyAddressMap((MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        return new PhaseEndpoint(createConverter(), groupIndex);
    }
        
    @Override
    protected GateSection createGate() {
        return null;
    }
    
    @Override
    protected DynamicsSection createHeader() {
        // Unlike ChannelStrip's header, only muted is set, and no level meter or mute switch is
        // attached.
        ChannelFlags flags = new ChannelFlags("Mtx");
        flags.muted = true;
        return new DynamicsSection(this, flags);
    }
    
    /**
     * Left empty, so createPreamp builds the level section without the detector that ChannelStrip
     * would install.
     */
    @Override
    protected void attachLevel(LevelSection level) {

    }

    @Override
    public GroupData createGroup() {
        // The group is built on a fresh LegacyAddressMap taken from createRenderer.
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }

    @Override
    public ChannelParams createGateData() {
        return null;
    }
    
}
