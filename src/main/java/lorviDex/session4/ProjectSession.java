/*
 * Extended session whose effect chain builds ExtendedReverbEffect instances through
 * ReverbEffectFactory instead of the base ReverbEffect.
 */
package lorviDex.session4;

import lorviDex.module.ModuleRegistry;
import lorviDex.channel11.Module;
import lorviDex.reverb.ExtendedReverbEffect;
import lorviDex.reverb.ReverbEffectFactory;

public final class ProjectSession extends ExtendedSession {
    public ProjectSession(Module module) {
        super(module);
    }

    @Override
    public final ModuleRegistry<?> createEffectChain() {
        return new ReverbEffectFactory(this, ExtendedReverbEffect::new);
    }
}
