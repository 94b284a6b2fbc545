/*
 * Variant of MixerModel that supplies its own MixerModelBase from both createModel and
 * createModel2, and swaps in a LargeRouting controller, which configure creates for non-specific
 * layouts.
 */
package lorviDex.mixer2;

import lorviDex.channel11.Module;
import lorviDex.mixer.ChannelBank;
import lorviDex.ed.MixerModelBase;
import lorviDex.ed.Qu32Model;
import lorviDex.routing.LargeRouting;
import lorviDex.routing.Routing;

public class MixerModelCompact extends MixerModel {
    public MixerModelCompact(Module module) {
        super(module);
    }

    @Override
    public final MixerModelBase createModel2() {
        return new Qu32Model();
    }

    @Override
    protected final Routing createController() {
        return new LargeRouting(host, this);
    }

    @Override
    public final ChannelBank createModel() {
        return new Qu32Model();
    }
}
