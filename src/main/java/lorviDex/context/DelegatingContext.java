package lorviDex.context;

import lorviDex.catalog.NamedRegistry;
import lorviDex.channels.ParamResolver;
import lorviDex.layer.LayerHost;
import lorviDex.layers.LayerGroup;
import lorviDex.midimap.MidiManager;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.remote.MixerClient;

/**
 * Forwards most calls to the wrapped context, which it reports as parent.
 */
public class DelegatingContext implements Context2 {
    private final Context2 inner;

    public DelegatingContext(Context2 inner) {
        this.inner = inner;
    }

    @Override
    public final Context2 getParent() {
        return inner;
    }

    @Override
    public final MixerBase<?> getRenderer() {
        return inner.getRenderer();
    }

    @Override
    public final MixerSettings getMaterials() {
        return inner.getMaterials();
    }

    @Override
    public LayerHost getState() {
        return inner.getState();
    }

    @Override
    public final Counters getCounters() {
        return inner.getCounters();
    }

    @Override
    public final ParamResolver createResolver() {
        // The wrapped context builds the resolver, but for this wrapper.
        return inner.createFor(this);
    }

    @Override
    public final ParamResolver createFor(Context2 channel) {
        // Hands resolution to the wrapped context, for the given context.
        return inner.createFor(channel);
    }

    @Override
    public final NamedRegistry<LayerGroup> getSettings() {
        return inner.getSettings();
    }

    @Override
    public final MidiManager getInput() {
        return inner.getInput();
    }

    @Override
    public final MixerClient<?> getTextures() {
        return inner.getTextures();
    }
}
