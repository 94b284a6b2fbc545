/*
 * Menu page for loading snapshots: its parameter tree is one "Snapshots" item keyed "action" under
 * an empty root, filled with slot entries by addSlotItems with a count of 64.
 */
package lorviDex.page;

import lorviDex.action.MenuItem;
import lorviDex.channel.AbstractLoadAction;
import lorviDex.context.Context2;

public final class SnapshotPage extends AbstractLoadAction {
    public SnapshotPage(Context2 context) {
        super("show", context);
    }

    @Override
    public final MenuItem buildParameters() {
        MenuItem item = MenuItem.create();
        MenuItem items;

        items = MenuItem.create("Snapshots");
        items.key = "action";
        item.addChild(items);

        addSlotItems(items, 64);

        return item;
    }
}
