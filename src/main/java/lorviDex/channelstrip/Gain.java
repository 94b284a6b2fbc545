/*
 * Provides a gain strip built on a TriggerPanel styled with the mixer slider settings. On draw it
 * asks the mixer for an ActiveBinding for the channel, stores the channel, mixer and binding on
 * the panel, attaches the panel's listener, and applies the binding's current value at once. When
 * the mixer has no settings, the panel is hidden instead.
 */
package lorviDex.channelstrip;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.signaltap.TriggerPanel;

public final class Gain extends StripBase<TriggerPanel> {

    public Gain() {
        super("gain", "Gain");
        height = Layout.controlSize/Layout.baseSize;
    }

    @Override
    public Strip<TriggerPanel> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        TriggerPanel model = new TriggerPanel(page);
        // The style is applied once, at creation, from the settings passed to createStrip.
        model.setLayoutStyle(settings.mixerSliderSettings);
        return new GainInstance(model, this);
    }

    static final class GainInstance extends Strip<TriggerPanel> {

        public GainInstance(TriggerPanel widget, StripBase<?> source) {
            super(widget, source);
        }

        @Override
        public void draw(Channel channelContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // Without mixer settings nothing is bound, and the draw ends with the panel hidden.
            if (mixer.settings == null) {
                model.setVisible(false);
                return;
            }

            // A fresh binding is requested from the mixer on every draw.
            ActiveBinding gainTrigger = mixer.createChannelSource(channelContext);

            TriggerPanel panel = this.model;
            panel.channel = channelContext;
            panel.mixer = mixer;
            panel.triggerModel = gainTrigger;
            gainTrigger.addListener(panel.listener);
            // Applies the current value right away, so the panel is correct before the binding
            // reports any change.
            panel.listener.applyTrigger(gainTrigger.getValue());
        }
    }
}
