/*
 * Builds FX strips on ChannelStrip's assembly, removing the preamp, gate, compressor and
 * parametric EQ. It addresses through a SecondaryAddressMap and a SecondaryEndpoint, and it keeps
 * ChannelStrip's ZeroSectionCounter, unlocked slot, DisabledPort and enabled binding.
 * StereoFxStrip builds on it and replaces only the name, the map and the endpoint.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.SecondaryAddressMap;
import lorviDex.channel.Channel;
import lorviDex.context.ParamContext;
import lorviDex.flags.ChannelFlags;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.SecondaryEndpoint;
import lorviDex.ed.MixerModelBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.eq.ParametricEq;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.stripitems.Compressor;
import lorviDex.stripitems.DcaGroupFactory;
import lorviDex.stripitems.DynamicsSection;
import lorviDex.stripitems.GateSection;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class FxStrip extends ChannelStrip {

    public FxStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    @Override
    public Channel build() {
        // Delegates to the inherited build without change.
        return super.build();
    }
    
    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "FX " + label);
    }
    
    @Override
    public lorviDex.channel2.ChannelStrip createStrip() {
        return createHeader();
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
    protected GateSection createGate() {
        return null;
    }

    @Override
    protected Compressor createCompressor() {
        return null;
    }

    @Override
    public DynamicsData createDynamics() {
        return null;
    }

    @Override
    public ParametricEq createParametricEq() {
        return null;
    }

    @Override
    public AddressMap createRenderer() {
        int startIndex = groupIndex / 2;
        // groupIndex 7 gives a start of 3 and an end of 121, and groupIndex 6 gives the same
        // start.
        return new SecondaryAddressMap(startIndex, startIndex + 118, (MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        // No createConverter override exists here, so the endpoint counts with ChannelStrip's
        // ZeroSectionCounter.
        return new SecondaryEndpoint(createConverter(), groupIndex);
    }

    @Override
    protected DynamicsSection createHeader() {
        ChannelFlags flags = new ChannelFlags(null);
        // This header has no name and no flags set, and no meter or mute switch is attached.
        return new DynamicsSection(this, flags);
    }

    @Override
    public GroupData createGroup() {
        // The group uses a fresh SecondaryAddressMap from createRenderer.
        return DcaGroupFactory.createDcaGroup(this, createRenderer());
    }
    
    
}
