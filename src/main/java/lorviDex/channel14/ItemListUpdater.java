/*
 * Main-thread task that replaces the item list's children with its current checkbox array, so the
 * rebuilt list is applied on the UI thread.
 */
package lorviDex.channel14;

import lorviDex.runtime.MainThreadTask;
import java.util.Arrays;

final class ItemListUpdater extends MainThreadTask {
    final ChannelStrip.ItemList itemList;

    ItemListUpdater(ChannelStrip.ItemList itemList) {
        this.itemList = itemList;
    }

    @Override
    public final void doWork() {
        this.itemList.children.clear();
        this.itemList.children.addAll(Arrays.asList(this.itemList.items));
    }
}
