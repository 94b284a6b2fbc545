/*
 * Variant of ItemListPanel that puts the slider rows and band labels inside a vertical scroll pane
 * instead of spreading them over the panel. It sends the add and remove hooks that UpdateTask
 * calls to the scroll pane. It lays rows out side by side at a fixed width, and it disables
 * scrolling while a slider is being dragged.
 */
package lorviDex.channel14;

import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.ValueSlider;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class GroupPanel extends ItemListPanel {
    private final VerticalScrollPane innerPanel;

    public GroupPanel(ActivityNavigator navigator) {
        super(navigator);
        this.innerPanel = new VerticalScrollPane(navigator);

        // rows is still the empty array from ItemListPanel here, so this loop adds nothing; rows
        // arrive later through attachChild.
        for (ValueSlider slider : this.rows) {
            this.innerPanel.addChild(slider);
        }

        // Clears any children attached so far, so the scroll pane is the only direct child.
        this.children.clear();
        this.addChild(this.innerPanel);
        this.innerPanel.addChild(this.labels);
    }

    @Override
    protected final void removeChild(Component child) {
        this.innerPanel.children.remove(child);
    }

    @Override
    protected final void attachChild(Component child) {
        this.innerPanel.addChild(child);
    }

    @Override
    public final void showOff() {
        // Each row is one rowHeight wide. With three rows, x=10 and rowHeight 40, the rows sit at
        // 10, 50 and 90, and sliderX ends at 130.
        float width = Layout.rowHeight;
        float sliderX = this.x;

        for (ValueSlider slider : this.rows) {
            slider.onBounds(sliderX, this.y, width, this.height);

            sliderX += width;
        }

        // Label width covers every row but the last: 130 - 10 - 40 = 80 in the example above.
        this.labels.onBounds(this.x, this.y, sliderX - this.x - width, this.height);
        this.innerPanel.onBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // After the base dispatch, any slider marked dragging disables the scroll pane and the
        // touch counts as handled.
        boolean result = super.touchDown(screenX, screenY, pointer, button);

        for (ValueSlider labeledSlider : this.rows) {
            if (labeledSlider.dragging) {
                this.innerPanel.disabled = true;
                return true;
            }
        }

        this.innerPanel.disabled = false;
        return result;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Every row gets the release, not only a dragging one, and then scrolling is enabled
        // again.
        for (ValueSlider labeledSlider : this.rows) {
            labeledSlider.touchUp(screenX, screenY, pointer, button);
        }

        this.innerPanel.disabled = false;

        return super.touchUp(screenX, screenY, pointer, button);
    }
}
