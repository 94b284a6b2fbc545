/*
 * Binds a recovery-type dynamics module to a CompPanel: on each render, after the shared channel
 * state is applied, six faders, four checked switches and the meter are attached to the module's
 * parameters.
 */
package lorviDex.effects7;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.channel.Channel;
import lorviDex.dynamics5.RecoveryModel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.CompPanel;

public final class ModPage extends ChannelSlot<CompPanel> {

    public ModPage(ActivityNavigator navigator) {
        super(navigator, new CompPanel(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        RecoveryModel mod = (RecoveryModel) module;
        // This class does not override applyState, so calling it through super reaches the same
        // inherited method.
        super.applyState(mod.params, channel);
        // Faders 1 and 5 are wrapped in a FloatToIntBinding; the others bind the parameter directly.
        this.content.fader1.bindSource(new FloatToIntBinding(mod.recovery));
        this.content.fader2.bindSource(mod.getHold());
        this.content.fader3.bindSource(mod.threshold);
        this.content.fader4.bindSource(mod.shelf);
        this.content.switch1.bindChecked(mod.enabled);
        this.content.switch2.bindChecked(mod.listen);
        this.content.switch3.bindChecked(mod.bypass);
        this.content.switch4.bindChecked(mod.autoRelease);
        // fastRecovery is wrapped the same way as recovery, so each render creates two new binding
        // objects.
        this.content.fader5.bindSource(new FloatToIntBinding(mod.fastRecovery));
        this.content.fader6.bindSource(mod.ratio);
        this.content.meter.settings = mod.settings;
    }
}
