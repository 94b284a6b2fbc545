/*
 * Provides the main fader strip, built on a FaderGroup whose rotary knob and four meters are
 * rebound to a channel on every draw. The knob takes the state's gain, a title derived from the
 * channel name, a touch id, and fine mode from the fastFaderEnabled setting. The two send meters
 * follow the channel's primarySend and secondarySend settings; the left and right meters follow
 * its input and output flows. onChanged routes index feedback to the knob. isEnabled and
 * isSelectable both return false.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.FaderGroup;
import lorviDex.fader.RotaryKnob;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.IndexListener;
import lorviDex.observe.AverageValue;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

public final class Fader extends StripBase<FaderGroup> {

    public Fader() {
        super("fader", "Fader");
        // Both heights are set to -1f, unlike the other elements here, whose heights come from
        // Layout sizes.
        height = portraitHeight = -1f;
    }

    @Override
    public Strip<FaderGroup> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        FaderGroup strip = new FaderGroup(page, settings, mixer);

        return new FaderInstance(strip, this);
    }

    static final class FaderInstance extends Strip<FaderGroup> {

        public FaderInstance(FaderGroup widget, StripBase<?> source) {
            super(widget, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            FaderGroup group = model;
            // For a bypassed channel, the gain is cast to AverageValue and used as both the bound
            // value and the drag source. The touch id is fixed at 10000 instead of the slot index.
            // The cast throws ClassCastException if state.gain is another type.
            if (dataContext.isBypassed()) {
                RotaryKnob knob = group.knob;
                knob.bindValue(knob.dragSource = (AverageValue) state.gain);
                group.knob.touchId = 10000;
            } else {
                model.knob.bindValue(state.gain);
                // Otherwise the touch id is the channel's slot index.
                model.knob.touchId = dataContext.slot.index;
            }

            // The title under the knob shows the channel's name.
            model.knob.bindTitle(dataContext.config.nameField.derive());

            // bind 'fast fader' switch
            RotaryKnob knob = model.knob;
            // The knob's enabledListener is attached to the fast-fader setting on each draw.
            // setFineMode then applies the current value, so the knob matches the setting before
            // any change arrives.
            Property<Boolean> enabledSource = group.settings.fastFaderEnabled;
            knob.enabledSource = enabledSource;
            knob.enabledSource.addListener(knob.enabledListener);
            knob.setFineMode(enabledSource.getValue());

            // The secondary meter is fed from primarySend; without one its level source is cleared
            // to null.
            if (dataContext.primarySend != null) {
                model.secondaryMeter.setLevelSource(dataContext.primarySend.settings);
            } else {
                model.secondaryMeter.setLevelSource(null);
            }

            ChannelParams dynamics = dataContext.secondarySend;
            // The primary meter is fed from secondarySend; without one it is hidden rather than
            // cleared.
            if (dynamics != null) {
                model.primaryMeter.setLevelSource(dataContext.secondarySend.settings);
            } else {
                model.primaryMeter.setVisible(false);
            }

            model.leftMeter.setLevelSource(dataContext.resolveInFlow());
            model.rightMeter.setLevelSource(dataContext.resolveOutFlow());
        }

        @Override
        public void onChanged(IndexListener l) {
            // Stores the given listener as the knob's feedback target.
            this.model.knob.feedback = l;
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
