/*
 * Shows two knobs bound to a channel's dynamics mix and gain. The section is hidden when the
 * channel reports no secondary send, and only the knobs are hidden while it is collapsed. update
 * binds the knobs before passing on to the base class, and configureLayout supplies them to the
 * base layout with the left knob first.
 */
package lorviDex.channel15;

import lorviDex.channel.Channel.InputChannel;
import lorviDex.dynamics5.DynamicsPlugin;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.LinearLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.diagram.ResultPanel;

/** Dynamics section with two knobs; hidden when the channel has no dynamics. */
public final class ToggleStrip extends ResultPanel {

    private final ArcWidget leftToggle, rightToggle;

    public ToggleStrip(ActivityNavigator navigator) {
        super(navigator);
        leftToggle = new ArcWidget(this.navigator);
        rightToggle = new ArcWidget(this.navigator);
        addChild(leftToggle);
        addChild(rightToggle);
    }

    @Override public final void onToggled(boolean collapsed) {
        super.onToggled(collapsed);
        boolean visibility = !collapsed;
        leftToggle.setVisible(visibility);
        rightToggle.setVisible(visibility);
    }

    @Override public final void update(Channel channel, MixerBase<?> mixer) {
        lorviDex.channel6.Channel input = (lorviDex.channel6.Channel) channel;
        // The early return skips both the bindings and super.update, so a hidden section keeps its
        // previous bindings.
        if (!input.hasSecondarySend()) {
            visible = false;
            return;
        }
        // The fader is read without a null check, so a channel that passes hasSecondarySend must
        // have one.
        DynamicsPlugin dynamics = input.fader;
        leftToggle.bindSource(dynamics.mix);
        rightToggle.bindSource(dynamics.gain);
        super.update(channel, mixer);
    }

    @Override public final void configureLayout(LinearLayout layout) {
        layout.addChild(leftToggle);
        layout.addChild(rightToggle);
    }

}
