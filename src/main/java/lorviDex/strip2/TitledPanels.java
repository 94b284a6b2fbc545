/*
 * Holder for two caption-only panels, one based on BaseControl and one on ControlBase; each fills
 * its bounds with a single Caption and ignores the channel data its base type passes in.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.view2.Caption;
import lorviDex.parameter.ChannelParams;
import lorviDex.parameter.PeqControl;
import lorviDex.diagram.ControlBase;

public final class TitledPanels {
    /**
     * Header variant whose buildControls does nothing, so it only ever shows its construction
     * text.
     */
    public static final class HeaderPanel extends BaseControl {
        private final Caption label;

        public HeaderPanel(ActivityNavigator navigator, String text) {
            super(navigator);
            this.label = new Caption(navigator, text);
            super.addChild(this.label);
        }

        @Override
        public final void showOff() {
            this.label.onBounds(this.x, this.y, this.width, this.height);
        }

        @Override
        public final void buildControls(PeqControl companion, Channel channelItem, MixerBase<?> mixer) {
        }
    }

    /**
     * Footer variant whose render does nothing, so the caption set at construction never changes.
     */
    public static final class FooterPanel extends ControlBase {
        private final Caption label;

        public FooterPanel(ActivityNavigator navigator, String text) {
            super(navigator);
            label = new Caption(navigator, text);
            super.addChild(label);
        }

        @Override
        public final void showOff() {
            label.onBounds(x, y, width, height);
        }

        @Override
        public final void render(ChannelParams channel, Channel channelItem, MixerBase<?> mixer) {
        }
    }
}
