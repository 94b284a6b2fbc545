/*
 * Provides a button-sized strip element that wraps a ChannelStrip widget built from the page and
 * the command dispatcher. createStrip builds one widget per strip. The instance's draw binds that
 * widget to the channel and mixer, then records the channel's slot index on it. isEnabled and
 * isSelectable both return false.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.ChannelStrip;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;

public final class ChannelButton extends StripBase<ChannelStrip> {

    public ChannelButton() {
        super("chBtn", "Channel button");
        // Height is kept in base-size units: the button size divided by the layout's base size.
        height = Layout.buttonSize/Layout.baseSize;
    }

    @Override
    public Strip<ChannelStrip> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer, CommandDispatcher dispatcher) {
        ChannelStrip strip = new ChannelStrip(page, dispatcher);

        return new ChannelButtonInstance(strip, this);
    }

    static final class ChannelButtonInstance extends Strip<ChannelStrip> {

        public ChannelButtonInstance(ChannelStrip widget, StripBase<?> source) {
            super(widget, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            model.bind(dataContext, mixer);
            // The index comes from the channel's slot, not from the channelIndex argument passed
            // to draw.
            model.channelIndex = dataContext.slot.index;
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
