/*
 * Provides AutoTimeSection, a group of two ArcWidget knobs and an Auto time checkbox. Subclasses
 * such as MeterBinder point these at timing properties.
 */
package lorviDex.linkpanel;

import lorviDex.channel13.CheckBox;
import lorviDex.diagram.ControlBase;
import lorviDex.diagram.DiagramPanel.GroupBase;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.ChangeListener;
import lorviDex.mq.ScrollableView;

public final class AutoTimeBase extends ControlBase implements ChangeListener {
    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        throw null;
    }

    @Override
    public final void render(ChannelParams params, Channel channel, MixerBase<?> channels) {
        throw null;
    }

    @Override
    public final ScrollableView createTarget() {
        throw null;
    }

    public final ScrollableView[] getSections() {
        throw null;
    }

    @Override
    public final void dispose() {
        super.dispose();
        throw null;
    }

    protected AutoTimeBase() {
        super(null);
    }

    /**
     * The controls are protected so subclasses can bind them. They are added as children in the
     * order left knob, right knob, checkbox.
     */
    public static class AutoTimeSection extends GroupBase {
        protected final ArcWidget leftControl = new ArcWidget(navigator);
        protected final ArcWidget rightControl = new ArcWidget(navigator);
        protected final CheckBox autoTimeLabel = new CheckBox(navigator, "Auto time");

        public AutoTimeSection(ActivityNavigator group) {
            super(group);
            addChild(leftControl);
            addChild(rightControl);
            addChild(autoTimeLabel);
        }
    }
}
