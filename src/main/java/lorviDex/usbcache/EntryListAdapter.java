/*
 * Keeps a list of names in step with a list of file entries by registering as its listener and
 * copying each entry's name on insert, set and remove.
 */
package lorviDex.usbcache;

import lorviDex.collect.ListListener;
import lorviDex.collect.ObservableArrayList;
import lorviDex.collect.ObservableList;
import lorviDex.usb2.FileIndexEntry;

public final class EntryListAdapter extends ObservableArrayList<String> implements ListListener {
    @Override
    public final void onInserted(final Object element, final int index) {
        this.add(((FileIndexEntry) element).name);
    }

    @Override
    public final void onSet(final Object orig, final Object edit, final ObservableList parent, final int pos, final int len) {
        final FileIndexEntry entry = (FileIndexEntry) edit;
        // The target slot comes from the entry's own index, not from the reported position.
        this.set(entry.index, entry.name);
    }

    public EntryListAdapter(final ObservableArrayList<FileIndexEntry> sourceList) {
        sourceList.addListener(this);
    }

    @Override
    public final void onRemoved(final Object orig, final int pos, final int len) {
        // As many names are removed as the source reports.
        for (int i = 0; i < len; i++) {
            // Removing at the same pos works because later names shift down after each removal;
            // pos 3 with len 2 drops names 3 and 4.
            this.remove(pos);
        }
    }
}
