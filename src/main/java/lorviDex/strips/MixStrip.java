package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.dev.address.BlockAddressMap;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelBuilder;
import lorviDex.context.ParamContext;
import lorviDex.endpoints.DoubleOffsetEndpoint;
import lorviDex.endpoints.Endpoint;
import lorviDex.util3.Formats;
import lorviDex.model.MixerModel;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.ports.DisabledPort;
import lorviDex.builder2.ChannelSetBuilder;

/**
 * Mix strip whose builder index and label come from slot rather than count.
 */
public final class MixStrip extends ChannelStrip {

    MixStrip(BaseStripFactory<ParamContext> model) {
        super(model);
    }

    @Override
    public Channel createPort() {
        return new DisabledPort();
    }

    @Override
    public ChannelBuilder createBuilder() {
        ChannelBuilder result = new ChannelBuilder(slot);
        // Uses slot, not count, as the index.
        result.index = slot;
        result.primary = true;
        return result;
    }

    @Override
    protected ChannelCounter createConverter() {
        return new ChannelCounter.OneSectionCounter((MixerModel) context.model);
    }
    
    @Override
    public String createLabel() {
        // Pairs slots, e.g. slot 3 gives 3/2 + 3%2 = 2.
        return Formats.formatRange(slot / 2 + (slot % 2), 2, 2);
    }

    @Override
    public AddressMap createRenderer() {
        // The address base is the counter offset plus count.
        return new BlockAddressMap((MixerModel) context.model, createConverter().getOffset() + count);
    }
    
    @Override
    public Endpoint createRouter() {
        // Builds a new counter separate from the one used by the renderer.
        return new DoubleOffsetEndpoint(createConverter(), count);
    }

}
