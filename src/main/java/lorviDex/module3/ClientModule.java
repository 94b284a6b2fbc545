package lorviDex.module3;

import lorviDex.layer.LayerHost;
import lorviDex.context.Context2;
import lorviDex.context.DelegatingContext;
import lorviDex.midimap.MidiController;

/**
 * Context that delegates to another context and hands out its own MidiController as the layer
 * handler.
 */
public final class ClientModule extends DelegatingContext {

    public final MidiController bridge;

    public ClientModule(Context2 context, LayerHost layer) {
        super(context);
        // The bridge wraps the given layer and is what getState returns.
        bridge = new MidiController(layer);
    }

    @Override
    public final LayerHost getState() {
        return bridge;
    }
}
