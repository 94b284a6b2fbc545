/*
 * Puts a DraggableList inside a vertical scroll pane and keeps the two from fighting over one
 * gesture. While the list reports a pressed or dragged row, the scroll pane is disabled and any
 * fling is stopped.
 */
package lorviDex.on;

import lorviDex.editor.ActivityNavigator;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.widget.SimpleContainer;

public final class DraggableListPanel extends SimpleContainer {
    public final DraggableList list;
    private final ScrollPane scroller = new VerticalScrollPane(this.navigator);

    public DraggableListPanel(ActivityNavigator context, ScrollPositionListener listener) {
        super(context);
        this.list = new DraggableList(context, listener);
        scroller.addChild(list);
        this.addChild(scroller);
    }

    public final void setCallback(IndexChangeListener listener) {
        this.list.selectListener = listener;
    }

    public final void relayoutIfReady() {
        // Lays out only once the panel has a real size.
        if (width > 1 && height > 1) showOff();
    }

    public final void addItem(String item) {
        this.list.addItem(item);
    }

    @Override
    public final void showOff() {
        list.onBounds(this.x, this.y, width, 1);  // Height will be recalculated
        // The scroll pane gets the full panel area, while the list inside it is as tall as its
        // rows.
        scroller.onBounds(this.x, this.y, width, height);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean ret = super.touchDown(screenX, screenY, pointer, button);
        // Read after the children have handled the press, so a press on a row's grab area has
        // already been recorded.
        scroller.disabled = list.isActive();
        return ret;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean ret = super.touchDragged(screenX, screenY, pointer);
        if (list.isActive()) {
            scroller.stopFling();
        }
        return ret;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean ret = super.touchUp(screenX, screenY, pointer, button);
        // Checked again after the release so scrolling resumes once the list is idle.
        scroller.disabled = list.isActive();
        return ret;
    }
}
