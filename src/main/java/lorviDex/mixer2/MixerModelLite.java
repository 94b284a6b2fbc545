/*
 * Behaves as MixerModelCompact and declares only its constructor.
 */
package lorviDex.mixer2;

import lorviDex.channel11.Module;

public final class MixerModelLite extends MixerModelCompact {
    public MixerModelLite(Module module) {
        super(module);
    }
}
