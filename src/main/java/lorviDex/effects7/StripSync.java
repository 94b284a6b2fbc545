/*
 * Binds a WingSoulPanel to a TubeModel channel module. render casts the module and applies its
 * params to the channel. It then points the panel's selector at the on parameter, and its five
 * knobs at threshold, ratio, attack, release and hold. Finally it gives the meter the module's
 * settings.
 */
package lorviDex.effects7;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.channel.Channel;
import lorviDex.wing.WingSoulPanel;
import lorviDex.mixer.MixerBase;
import lorviDex.dynamics5.TubeModel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.channel15.ChannelSlot;

public final class StripSync extends ChannelSlot<WingSoulPanel> {
    public StripSync(ActivityNavigator screenController) {
        super(screenController, new WingSoulPanel(screenController));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        TubeModel params = (TubeModel) module;
        applyState(params.params, channel);
        content.group.bindSelection(params.params.onParam);
        content.bottomLeftKnob.bindSource(params.threshold);
        content.topRightKnob.bindSource(params.ratio);
        content.topLeftKnob.bindSource(params.attack);
        // Unlike the other knobs, release is wrapped in a FloatToIntBinding before it reaches its
        // knob.
        content.topMidKnob.bindSource(new FloatToIntBinding(params.release));
        content.bottomMidKnob.bindSource(params.getHold());
        content.meter.settings = params.settings;
    }
}
