/*
 * Provides the gate threshold strip. Using ThresholdMeterBase's SwitchFader, draw binds the fader
 * value to the primarySend parameters' pan source with the fixed text "Gate", and the switch to
 * their enabled flag. A channel without primarySend hides the fader.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.SwitchFader;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.parameter.ChannelParams;

public final class GateThresholdMeter extends ThresholdMeterBase {

    public GateThresholdMeter() {
        super("gateThr", "Gate thr");
    }

    @Override
    public Strip<SwitchFader> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
        CommandDispatcher dispatcher) {
        // Unlike the dynamics variant, no text is read from the scene config here; the label is
        // the literal "Gate".
        return new GateThresholdInstance(createThresholdMeter(page, settings), this);
    }

    static final class GateThresholdInstance extends Strip<SwitchFader> {

        public GateThresholdInstance(SwitchFader widget, StripBase<?> source) {
            super(widget, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            ChannelParams gate = dataContext.primarySend;
            // primarySend provides the gate parameters; when it is null the fader is hidden and
            // nothing is bound.
            if (gate != null) {
                model.bindSourceWithText(gate.getPan(), "Gate");
                model.bindSwitchSource(gate.getEnabled());
            } else {
                model.setVisible(false);
            }
        }
    }
}
