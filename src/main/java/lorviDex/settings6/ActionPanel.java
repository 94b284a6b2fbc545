package lorviDex.settings6;

import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.widget.SimpleContainer;

/**
 * Generic settings screen for defining additional properties of an item
 */
public abstract class ActionPanel extends SimpleContainer {
    /**
     * A snapshot of the item's settings taken at bind; the editors change this copy and dispose
     * writes it back.
     */
    protected Settings currentAction;
    protected Widget<?> currentItem;
    protected ScrollPositionListener listener;

    public ActionPanel(ActivityNavigator context) {
        super(context);
    }

    public void bind(Widget<?> item, ClickListener callback, IndexChangeListener index, ScrollPositionListener listener) {
        currentItem = item;
        this.listener = listener;
        // The preferences bound later read and write this snapshot, not the item.
        this.currentAction = item.save();
    }

    /**
     * Puts the edited settings back into the item, so bind must run before dispose or currentItem
     * is null.
     */
    @Override public final void dispose() {
        super.dispose();
        currentItem.load(currentAction);
    }

    /**
     * Populates the child views (eg: Action list) for the given item.
     */
    public abstract void populate(Widget<?> item);
}
