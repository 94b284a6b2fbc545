/*
 * Extends FullMixerStrip with a UrecCard, added after the parent setup in non-specific layouts,
 * and picks its link store from the environment cache.
 */
package lorviDex.console;

import lorviDex.channel11.Module;
import lorviDex.routing2.PlayRouting;
import lorviDex.routing2.RoutingBase;
import lorviDex.routing2.UserRouting;
import lorviDex.mixer6.MixerSettings;
import lorviDex.urec.UrecCard;

public final class RoutedMixerStrip extends FullMixerStrip {
    public RoutedMixerStrip(Module module) {
        super(module);
    }
    
    @Override
    public final void configure(MixerSettings state) {
        super.configure(state);
        if (state.layoutSettings.specific) {
            return;
        }
        this.builder.add(new UrecCard(this.session, this.connector));
    }
    
    @Override
    protected final RoutingBase createLinkStoreHandler() {
        // A true "usrrout" cache entry selects UserRouting, and an absent or false one selects
        // PlayRouting. The value is read when configure builds the link store.
        if (this.environment.getCache().getBoolean("usrrout", false)) {
            return new UserRouting(this, this.session);
        }
        return new PlayRouting(this, this.session);
    }
}
