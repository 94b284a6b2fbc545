/*
 * Variant of MixerModel that supplies a different MixerModelBase from both createModel and
 * createModel2, making a new instance on each call, and keeps the 40-slot parameter table.
 */
package lorviDex.mixer2;

import lorviDex.channel11.Module;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelSettings;
import lorviDex.ed.MixerModelBase;
import lorviDex.ed.Qu24Model;

public final class MixerModelAlt extends MixerModel {
    public MixerModelAlt(Module module) {
        super(module);
    }

    @Override
    public final MixerModelBase createModel2() {
        return new Qu24Model();
    }

    @Override
    public final ChannelSettings[] createChannelParams() {
        return createSlots();
    }

    @Override
    public final ChannelBank createModel() {
        return new Qu24Model();
    }
}
