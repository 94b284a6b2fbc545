/*
 * Shows a DuckerSection module in a channel slot backed by a WingWarmPanel. render casts the
 * module, applies the module's params to the slot for the given channel, and then binds the
 * panel's input port to the on parameter and its four knobs to attack, threshold, makeup and
 * release.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.gate2.DuckerSection;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.WingWarmPanel;

public final class FilterEditor extends ChannelSlot<WingWarmPanel> {
    public FilterEditor(ActivityNavigator n) {
        super(n, new WingWarmPanel(n));
    }

    @Override
    public void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        // The cast throws ClassCastException if this editor is handed any module that is not a
        // DuckerSection.
        DuckerSection mdp = (DuckerSection) module;
        applyState(mdp.params, channel);
        content.inputPort.bindSelection(mdp.params.onParam);

        content.knobOne.bindSource(mdp.attack);
        content.knobTwo.bindSource(mdp.threshold);
        content.knobThree.bindSource(mdp.makeup);
        content.knobFour.bindSource(mdp.release);
    }
}
