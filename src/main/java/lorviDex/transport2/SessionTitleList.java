/*
 * Keeps an observable list of the non-blank source titles in source order, and listens to every
 * source so that any change rebuilds the list in place.
 */
package lorviDex.transport2;

import lorviDex.collect.ObservableArrayList;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * The SessionTitleList class converts a set of strings into a list.
 */
public final class SessionTitleList extends ObservableArrayList<String> implements ChangeListener {
    private final Property<String>[] titles;

    @Override
    public final void dataChanged(final Object dataNew, final Object dataOld, final Object owner) {
        notifyBeforeChange();
    }

    public SessionTitleList(final Property<String>[] source) {
        super(0);
        titles = source;
        for (final Property<String> title : titles) {
            title.addListener(this);
        }
        notifyBeforeChange();
    }

    /**
     * count is the next list slot: a title overwrites that slot or is appended, and a blank title
     * drops the item at that slot. For example, list [A, B, C] with titles A, "", C: A is set at
     * 0, B is removed, C is set at 1, giving [A, C].
     */
    private void notifyBeforeChange() {
        int count = 0;

        // Blank titles are left out of the list.
        for (final Property<String> title : titles) {
            final String value = title.getValue();

            if (isBlank(value)) {
                if (count < size()) {
                    remove(count);
                }
            } else if (count >= size()) {
                add(value);
                ++count;
            } else {
                set(count, value);
                ++count;
            }
        }
    }

    /**
     * Only null and the empty string count as blank, so a title made of spaces stays in the list.
     */
    private static boolean isBlank(final String value) {
        return (value == null) || ("".equals(value));
    }
}
