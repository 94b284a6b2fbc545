/*
 * Provides the pan strip on a ScaleControl styled with the mixer slider settings. Draw passes the
 * state's trim and processing values, the channel, and the mixer to the control's bind. isEnabled
 * and isSelectable both return false.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.lists.ScaleControl;

public final class Pan extends StripBase<ScaleControl> {

    public Pan() {
        super("pan", "Pan");
        height = Layout.panSize/Layout.baseSize;
    }

    @Override
    public Strip<ScaleControl> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        ScaleControl strip = new ScaleControl(page);
        // The style is applied once at creation from the settings given to createStrip.
        strip.setStyle(settings.mixerSliderSettings);

        return new PanInstance(strip, this);
    }

    static final class PanInstance extends Strip<ScaleControl> {

        public PanInstance(ScaleControl widget, StripBase<?> source) {
            super(widget, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // All rebinding for a new channel happens inside this one bind call.
            this.model.bind(state.trim, state.processing, dataContext, mixer);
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
