/*
 * Wraps TriggerControls in a strip element. Draw requests a channel ActiveBinding from the mixer,
 * registers the controls themselves as its listener, and pushes the current value to
 * updateCondition. It then binds condition buttons 1 to 3 to the enabled state of primarySend, the
 * aux group's PEQ, and secondarySend. isEnabled returns false; isSelectable keeps the inherited
 * behaviour.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding2.ActiveBinding;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.signaltap.TriggerControls;

/**
 * Strip element of trigger controls whose condition buttons reflect the gate, EQ and dynamics
 * state.
 */
public final class InfoLabel extends StripBase<TriggerControls> {

    public InfoLabel() {
        super("info", "Info");
        // Same control-size height as the threshold and gain strips, in base-size units.
        height = Layout.controlSize / Layout.baseSize;
    }

    @Override
    public Strip<TriggerControls> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        TriggerControls model = new TriggerControls(page);

        return new InfoLabelInstance(model, this);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    static final class InfoLabelInstance extends Strip<TriggerControls> {

        public InfoLabelInstance(TriggerControls model, StripBase<?> source) {
            super(model, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // Without mixer settings no binding is requested, and the controls are hidden.
            if (mixer.settings == null) {
                model.setVisible(false);
                return;
            }

            ActiveBinding trigger = mixer.createChannelSource(dataContext);

            // The binding is kept on the controls, which are then registered as its listener.
            model.trigger = trigger;

            trigger.addListener(model);

            // Pushes the current value once so the condition reflects it before the next change.
            model.updateCondition(trigger.getValue());

            if (dataContext.primarySend != null) {
                // Buttons 1 to 3 map to gate, EQ and dynamics; a missing section hides its
                // button.
                model.conditionButtons[1].bindState(dataContext.primarySend.getEnabled());
            } else {
                model.conditionButtons[1].setVisible(false);
            }

            // Button 2 follows the aux group's PEQ enable flag and is hidden when the channel has
            // no aux group.
            if (dataContext.auxGroup != null) {
                model.conditionButtons[2].bindState(dataContext.auxGroup.peqEnabled);
            } else {
                model.conditionButtons[2].setVisible(false);
            }

            // Button 3 follows secondarySend's enabled flag; button 0 is not touched by this draw.
            if (dataContext.secondarySend != null) {
                model.conditionButtons[3].bindState(dataContext.secondarySend.getEnabled());
            } else {
                model.conditionButtons[3].setVisible(false);
            }
        }
    }
}
