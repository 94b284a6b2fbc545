/*
 * Same eight-unit registry as its parent, except each unit's factory is an ExtendedFxFactory, so
 * the larger effect tables apply.
 */
package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.mixer.MixerBase;

public final class ExtendedFxSlotFactory extends FxSlotFactory {
    public ExtendedFxSlotFactory(MixerBase<?> console) {
        super(console);
    }

    @Override
    protected final SourceFxFactory createEffectFactory(int unitIndex, MixerBase<?> console) {
        return new ExtendedFxFactory("/fx/", unitIndex, console, groups[unitIndex]);
    }
}
