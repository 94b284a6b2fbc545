/*
 * Same as BaseMixerStrip, but both createStripState and createModel build its own model class, a
 * new instance on each call.
 */
package lorviDex.console;

import lorviDex.channel11.Module;
import lorviDex.mixer.ChannelBank;
import lorviDex.x32models.MixerModel;
import lorviDex.x32models.X32CompactModel;

public class ExtendedMixerStrip extends BaseMixerStrip {
    public ExtendedMixerStrip(Module module) {
        super(module);
    }

    @Override
    public final MixerModel createStripState() {
        return new X32CompactModel();
    }

    @Override
    public final MixerModel createModel() {
        return new X32CompactModel();
    }
}
