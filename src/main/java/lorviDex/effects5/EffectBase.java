/*
 * Base for every effect descriptor; it keeps the factory whose parameters array subclasses read
 * slots from during construction.
 */
package lorviDex.effects5;

import lorviDex.module.ModuleDescriptor;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public abstract class EffectBase extends ModuleDescriptor
{
    public final X32_FxProcessingFactoryBase factory;

    protected EffectBase(X32_FxProcessingFactoryBase factory)
    {
        this.factory = factory;
    }
}
