/*
 * Provides the mute strip on a MuteSwitch. Each draw attaches the switch's listener to the
 * muteEnabled setting and pushes its current value. It then applies the channel state: a grouped
 * channel drawn with channelIndex -1 gets updateMute for the state and its linked status, while
 * other channels get applyStatus. Finally the switch is bound to the state. isSelectable and
 * isEnabled both return false.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channel13.MuteSwitch;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;

public final class Mute extends StripBase<MuteSwitch> {

    public Mute() {
        super("mute", "Mute");
        height = Layout.muteSize/Layout.baseSize;
    }

    @Override
    public Strip<MuteSwitch> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        MuteSwitch strip = new MuteSwitch(page);

        return new MuteInstance(strip, this, settings);
    }

    static final class MuteInstance extends Strip<MuteSwitch> {

        /**
         * Settings captured at creation; draw reads muteEnabled from here, not from the mixer.
         */
        private final MixerSettings settings;
        public MuteInstance(MuteSwitch widget, StripBase<?> source, MixerSettings settings) {
            super(widget, source);
            this.settings = settings;
        }

        @Override
        public void draw(Channel channel, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            MuteSwitch model = this.model;

            model.muteSource = settings.muteEnabled;

            model.muteSource.addListener(model.listener);

            // Pushes the current setting so the switch reflects it before any change.
            model.listener.onMuteChanged(model.muteSource.getValue());

            // Only a grouped channel drawn with index -1 takes this path; it updates from the
            // state first, then from the state's linked status.
            if (channel.group != null && channelIndex == -1) {
                model.updateMute(state);
                model.updateMute(state.getLinkedStatus());
            } else {
                model.applyStatus(state);
            }
            // bind runs after both branches, so each draw ends with the switch bound to this
            // state.
            model.bind(state);
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
