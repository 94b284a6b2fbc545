/*
 * Module that pairs a child view, created by the format as a stream, with a PEQ switch bound to
 * the channel's aux group. Channels without an aux group hide it; otherwise the switch follows the
 * PEQ enabled state and the child binds to the channel. The child fills the body inset by the
 * margin, and the switch is drawn above it in its own group.
 */
package lorviDex.panel;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.lists.ReorderListener;
import lorviDex.category.Category;
import lorviDex.channel.Channel;
import lorviDex.chart.SwitchView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class PeqPanel<T extends Component & ReorderListener> extends ModuleBase {
    private final SwitchView peq = new SwitchView(navigator, "PEQ");
    private final T child;

    public PeqPanel(ActivityNavigator navigator, Category format) {
        super(navigator, format);
        // The component built by createStream with argument 2 is cast to T, so it must be a
        // component that also handles reordering.
        child = (T) this.format.createStream(navigator, 2);
        addChild(child);
        addChild(peq);
    }

    @Override
    public void bindSignal(Channel channel, MixerBase<?> mixer) {
        if (!supports(channel)) return;
        if (!channel.hasAuxGroup()) {
            setVisible(false);
            return;
        }
        peq.bindState(channel.auxGroup.peqEnabled);
        child.onItemBound(channel, mixer);
        setVisible(true);
    }

    @Override
    public void showOff() {
        body.onBounds(this.x, this.y, width, height);
        float margin = Layout.margin;
        // The child is inset by the margin on every side of the body.
        child.onBounds(this.x + margin, this.y + margin, width - margin * 2f, height - margin * 2f);
        layoutBody(peq);
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!visible) return;
        body.draw(batch, parentAlpha);
        child.draw(batch, parentAlpha);
        // Pending draws are flushed and the switch drawn in its own group, so it sits above the
        // child.
        batch.pushGroup();
        batch.activeBatch.flush();
        peq.draw(batch, parentAlpha);
        batch.popGroup();
    }
}
