/*
 * Describes a channel strip column keyed "solo" and labelled "Solo", whose cells are check boxes
 * that follow each channel's enabled flag. createStrip builds one check box with the descriptor's
 * label and the theme's pressed state and wraps it in a SoloRunner. On each draw call, the runner
 * rebinds its box to the channel passed in.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.ChannelState;
import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class SoloAction extends StripBase<CheckBox> {
    public SoloAction() {
        super("solo", "Solo");
        // Each cell is one row's share of the layout height, so a total of 600 over 12 rows gives
        // 50.
        height = Layout.totalHeight / Layout.rowCount;
    }

    @Override public Strip<CheckBox> createStrip(ActivityNavigator context, MixerSettings settings, MixerBase<?> mixer, CommandDispatcher callback) {
        CheckBox checkBox = new CheckBox(context, label, Component.theme.pressedState);
        return new SoloRunner(checkBox, this);
    }

    @Override public boolean isEnabled() {
        return false;
    }

    @Override public boolean isSelectable() {
        return false;
    }

    static final class SoloRunner extends Strip<CheckBox> {

        public SoloRunner(CheckBox checkBox, StripBase<?> descriptor) {
            super(checkBox, descriptor);
        }

        @Override
        public void draw(Channel source, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            model.bindStateWithFlag(source.enabled, true);
        }
    }
}
