package lorviDex.effects7;

import lorviDex.bindings.ValueBinding;
import lorviDex.model.ChannelState;
import lorviDex.effects.ModModule;
import lorviDex.mixer.MixerBase;
import lorviDex.modules.EffectModule;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.CompPanel;

/**
 * Modulation effect page on a CompPanel with six faders and four switches.
 */
public final class ModPage extends ChannelSlot<CompPanel> {

    public ModPage(ActivityNavigator navigator) {
        super(navigator, new CompPanel(navigator));
    }

    @Override
    public final void render(EffectModule module, ChannelState channel, MixerBase<?> mixer) {
        ModModule mod = (ModModule) module;
        super.applyState(mod.params, channel);
        // Faders 1 and 5 are wrapped in a ValueBinding; the others bind the parameter directly.
        this.content.fader1.bindParam(new ValueBinding(mod.fader1Param));
        // fader2 drives the module level through level().
        this.content.fader2.bindParam(mod.level());
        this.content.fader3.bindParam(mod.fader3Param);
        this.content.fader4.bindParam(mod.fader4Param);
        this.content.switch1.bind(mod.switch1Param);
        this.content.switch2.bind(mod.switch2Param);
        this.content.switch3.bind(mod.switch3Param);
        this.content.switch4.bind(mod.switch4Param);
        this.content.fader5.bindParam(new ValueBinding(mod.fader5Param));
        this.content.fader6.bindParam(mod.fader6Param);
        // Meter settings come from the module and are replaced on each render.
        this.content.meter.settings = mod.settings;
    }
}
