/*
 * Scaled container that holds one ControlBase, created by the subclass and wired so that the panel
 * is its SlotListener. When the control's new content is disabled, scaling is bypassed and the
 * content fills the panel's own bounds; otherwise it takes the control's bounds. Touch input
 * drives a TapHandler, and clicks reach the registered ClickListener with the channel index from
 * the last onItemMoved.
 */
package lorviDex.control4;

import lorviDex.editor.ActivityNavigator;
import lorviDex.lists.ReorderListener;
import lorviDex.touch2.TapHandler;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ToggleListener;
import lorviDex.view2.ScaledContainer;
import lorviDex.widget.Component;

public abstract class ControlPanel<T extends Component & ToggleListener> extends ScaledContainer<ControlBase<T>>
        implements ClickListener, ReorderListener, SlotListener<T> {
    private ClickListener listener;
    private int channel;
    private final TapHandler gestures = new TapHandler(this, this, null);

    public ControlPanel(ActivityNavigator navigator, int index) {
        super(navigator);
        // createControl runs inside this constructor, before any subclass field initializers, so
        // it cannot rely on subclass state.
        this.child = createControl(index);
        this.child.setListener((SlotListener<T>)this);
        this.setDesignSize(Layout.cellWidth * 4.0F, Layout.cellHeight * 3.0F);
    }

    @Override
    public final void onChanged() {
        // Runs before the new content is bound, right after applyEntry set enabled, so the flag
        // matches the view about to be laid out.
        this.bypassScaling = !this.child.enabled;
    }

    @Override
    public final void onSourceBound(Component target) {
        if(this.bypassScaling)
            target.onBounds(this.x, this.y, this.width, this.height);
        else
            target.onBounds(this.child.x, this.child.y, this.child.width, this.child.height);
    }

    @Override
    public final void onItemMoved(int newIndex) {
        this.channel = newIndex;
    }

    @Override
    public final void onSourceBound(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(int index) {
        ClickListener c = this.listener;
        if(c != null)
            c.onClick(this.channel);
    }

    @Override
    public final boolean hit(float x, float y, int button) {
        this.gestures.startPress(button);
        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.gestures.drag(x, y);
    }

    @Override
    public final void endDrag(float x, float y) {
        this.gestures.release();
    }

    protected abstract ControlBase<T> createControl(int index);
}
