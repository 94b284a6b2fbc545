/*
 * Provides the dynamics threshold strip. It reuses ThresholdMeterBase's SwitchFader, and on draw
 * binds the fader value to the secondarySend parameters' pan source together with a text read from
 * the scene config. It also binds the fader's switch to those parameters' enabled flag.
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

public final class DynamicThresholdMeter extends ThresholdMeterBase {

    public DynamicThresholdMeter() {
        super("dynThr", "Dyn thr");
    }

    @Override
    public Strip<SwitchFader> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
        CommandDispatcher dispatcher) {
        // The text is read once, when the strip is created, from suffix 1 of the scene config, so
        // later config changes reach only newly created strips.
        String ratio = page.context.scene.config.getSuffix(1);

        return new DynamicThresholdInstance(createThresholdMeter(page, settings), this, ratio);
    }

    static final class DynamicThresholdInstance extends Strip<SwitchFader> {

        /**
         * Text passed along with the value binding on every draw.
         */
        private final String thresholdKey;

        public DynamicThresholdInstance(SwitchFader widget, StripBase<?> source, String label) {
            super(widget, source);
            thresholdKey = label;
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            ChannelParams dynamics = dataContext.secondarySend;
            // A channel with no secondarySend parameters has no dynamics threshold to show, so the
            // fader is hidden and nothing is bound.
            if (dynamics != null) {
                model.bindSourceWithText(dynamics.getPan(), thresholdKey);
                model.bindSwitchSource(dynamics.getEnabled());
            } else {
                model.setVisible(false);
            }
        }
    }
}
