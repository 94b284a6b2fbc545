/*
 * Shows a channel's display name through a SourceText widget. createStrip builds the widget for
 * the page, and each draw hands the channel's config.displayName to setSource.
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
import lorviDex.lists.SourceText;

public final class ChannelIcon extends StripBase<SourceText> {

    public ChannelIcon() {
        super("icon", "Ch icon");
        // The icon size is scaled by 1.2 and then expressed in base-size units.
        height = Layout.iconSize*1.2f/Layout.baseSize;
    }

    @Override
    public Strip<SourceText> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        SourceText model = new SourceText(page);

        return new ChannelIconInstance(model, this);
    }

    static final class ChannelIconInstance extends Strip<SourceText> {

        public ChannelIconInstance(SourceText model, StripBase<?> source) {
            super(model, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // The source is set again on every draw, so a reused strip shows whichever channel it
            // was last drawn with.
            model.setSource(dataContext.config.displayName);
        }
    }
}
