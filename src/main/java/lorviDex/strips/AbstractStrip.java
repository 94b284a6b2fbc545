/*
 * Extends ChannelBuilder with two abstract factories that each concrete strip implements:
 * createRenderer for its AddressMap and createRouter for its Endpoint.
 */
package lorviDex.strips;

import lorviDex.dev.address.AddressMap;
import lorviDex.context.ParamContext;
import lorviDex.endpoints.Endpoint;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;

public abstract class AbstractStrip extends ChannelBuilder<ParamContext> {

    public AbstractStrip(ChannelSetBuilder<ParamContext> model) {
        super(model);
    }

    public abstract AddressMap createRenderer();
    
    public abstract Endpoint createRouter();
    
}
