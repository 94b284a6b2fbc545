package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.addressing.QuadAddressMap;
import lorviDex.channel.ChannelBuilder;
import lorviDex.context.ParamContext;
import lorviDex.endpoints.Endpoint;
import lorviDex.endpoints.QuadEndpoint;
import lorviDex.model.MixerModel;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.stripitems.ChannelConfigData;
import lorviDex.builder2.ChannelSetBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Stereo group strip with a primary builder and its own counter, address map and endpoint.
 */
public final class StereoGroupStrip extends GroupStrip {

    public StereoGroupStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }

    @Override
    public ChannelBuilder createBuilder() {
        ChannelBuilder result = new ChannelBuilder(slot);
        result.index = count;
        // Primary, unlike GroupStrip.
        result.primary = true;
        return result;
    }

    @Override
    public ConfigData createConfig() {
        String defaiultName = "StGrp " + number;
        ChannelConfigData result = new ChannelConfigData(this, defaiultName);
        return result;
    }

    @Override
    protected ChannelCounter createConverter() {
        // Also used by the inherited graphic EQ offsets.
        return new ChannelCounter.ThreeSectionCounter((MixerModel) context.model);
    }
    
    @Override
    public AddressMap createRenderer() {
        return new QuadAddressMap((MixerModel) context.model);
    }

    @Override
    public Endpoint createRouter() {
        return new QuadEndpoint(createConverter(), count);
    }
    
}
