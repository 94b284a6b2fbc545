package lorviDex.effects7;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.channel.Channel;
import lorviDex.wing.WingSoulPanel;
import lorviDex.mixer.MixerBase;
import lorviDex.dynamics5.TubeModel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.channel15.ChannelSlot;

/**
 * Strip view that shows a TubeModel through a WingSoulPanel.
 */
public final class StripSync extends ChannelSlot<WingSoulPanel> {
    public StripSync(ActivityNavigator screenController) {
        super(screenController, new WingSoulPanel(screenController));
    }

    @Override
    public final void render(ChannelParams instanceParams, Channel channelState, MixerBase<?> baseMixerScreen) {
        // The cast throws ClassCastException if the slot is handed params of another type.
        TubeModel params = (TubeModel) instanceParams;
        // Shared strip state is applied first, then the panel controls are bound to this model's
        // properties.
        applyState(params.params, channelState);
        ((WingSoulPanel) content).group.setLabel(params.params.label);
        ((WingSoulPanel) content).colorA.bind(params.color);
        ((WingSoulPanel) content).topRightKnob.bind(params.drive);
        ((WingSoulPanel) content).topLeftKnob.bind(params.output);
        ((WingSoulPanel) content).topMidKnob.bind(new FloatToIntBinding(params.mode));
        ((WingSoulPanel) content).bottomMidKnob.bind(params.getHold());
        ((WingSoulPanel) content).meter.value = params.level;
    }
}
