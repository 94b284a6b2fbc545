/*
 * ItemList whose checked button follows the navigator's current activity id. A click opens that
 * activity with flags set to 2, unless it is already current or no activity has that id.
 */
package lorviDex.widgets;

import lorviDex.activity.Activity2;
import lorviDex.editor.ActivityNavigator;

public final class SelectionRow extends ItemList {
    public SelectionRow(ActivityNavigator navigator, ItemSpec[] items) {
        super(navigator, items);
    }

    @Override
    public final void onClick(int id) {
        if (id != navigator.current.id) {
            Activity2 next = navigator.getActivity(id);
            if (next != null) {
                next.flags = 2;
                navigator.show(next);
            }
        }
    }

    @Override
    protected final int getSelectedValue() {
        // The selection comes from the current activity instead of a property, so the selection
        // field is not needed.
        return navigator.current.id;
    }
}
