/*
 * Binds a vari-mu module to a RedModule panel. redSwitch2 drives the module's on parameter and
 * redSwitch1 its enabled flag. Five knobs take threshold, ratio, attack, release and hold, and the
 * curve display reads the settings.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.dynamics5.VariMuModel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.RedModule;

public final class RangePage extends ChannelSlot<RedModule> {

    public RangePage(ActivityNavigator navigator) {
        super(navigator, new RedModule(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        VariMuModel range = (VariMuModel) module;
        applyState(range.params, channel);
        this.content.redSwitch2.bindSelection(range.params.onParam);
        this.content.redKnob1.bindSource(range.threshold);
        this.content.redKnob2.bindSource(range.ratio);
        this.content.redKnob3.bindSource(range.attack);
        this.content.redKnob4.bindSource(range.release);
        // Hold is read through getHold rather than from a field.
        this.content.redKnob5.bindSource(range.getHold());
        this.content.redSwitch1.bindSelection(range.enabled);
        this.content.curveDisplay.settings = range.settings;
    }
}
