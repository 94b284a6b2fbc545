/*
 * Container that places a ContainerPanel header at the top at its preferred height and hands the
 * remaining area, starting one gap lower, to the subclass through onRect. update binds the header
 * to a channel and mixer. The RectListener drag methods do nothing, and hit always returns false.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.exception.ChannelException;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.mq.RectListener;
import lorviDex.panel.ContainerPanel;
import lorviDex.widget.SimpleContainer;

public abstract class DetailPanelBase extends SimpleContainer implements RectListener {
    public final ContainerPanel detail;

    public DetailPanelBase(ActivityNavigator navigator, ContainerPanel panel) {
        super(navigator);
        // A null panel means a new ContainerPanel is created here.
        if (panel != null) {
            detail = panel;
        } else {
            detail = new ContainerPanel(navigator);
        }

        super.addChild(detail);
    }

    public void update(Channel channelItem, MixerBase<?> mixer) throws ChannelException {
        detail.bindSignal(channelItem, mixer);
    }

    @Override
    public final void showOff() {
        float headerHeight = detail.getPreferredSize().height;
        float gap = Layout.gap;
        detail.onBounds(x, y, width, headerHeight);
        // Example: a header 40 high with gap 8, in a strip at y 0 and 300 high, gives onRect a top
        // of 48 and a height of 252.
        float offset = headerHeight + gap;
        this.onRect(x, y + offset, width, height - offset);
    }

    @Override
    public final boolean hit(float handleX, float touchX, int mouseX) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void endDrag(float deltaX, float deltaY) {
    }
}
