/*
 * Stereo group strip built on GroupStrip with a locked slot, an "StGrp" name, a
 * ThreeSectionCounter, a FixedRoute and a QuadEndpoint. GroupStrip's graphic EQ and the inherited
 * compressor and parametric EQ call createConverter, so they all count with the three-section
 * counter.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.FixedRoute;
import lorviDex.channel19.ChannelSlot;
import lorviDex.context.ParamContext;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.QuadEndpoint;
import lorviDex.ed.MixerModelBase;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class StereoGroupStrip extends GroupStrip {

    public StereoGroupStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    @Override
    public ChannelSlot createSlot() {
        ChannelSlot result = new ChannelSlot(sequence);
        result.position = groupIndex;
        // The slot is locked, which GroupStrip never sets.
        result.locked = true;
        return result;
    }

    @Override
    public ConfigData createConfig() {
        return new ChannelConfigData(this, "StGrp " + label);
    }

    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.ThreeSectionCounter((MixerModelBase) target.model);
    }
    
    @Override
    public AddressMap createRenderer() {
        return new FixedRoute((MixerModelBase) target.model);
    }

    @Override
    public Endpoint createRouter() {
        return new QuadEndpoint(createConverter(), groupIndex);
    }
    
}
