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
 * Access to the renderer, settings and state shared by a context hierarchy.
 */
public interface Context2 {
    default ParamResolver createResolver() {
        // Asks this context to build a resolver for itself.
        return createFor(this);
    }

    ParamResolver createFor(Context2 channel);

    LayerHost getState();

    Context2 getParent();

    MixerBase<?> getRenderer();

    MixerSettings getMaterials();

    Counters getCounters();

    NamedRegistry<LayerGroup> getSettings();

    MidiManager getInput();

    MixerClient<?> getTextures();
}
