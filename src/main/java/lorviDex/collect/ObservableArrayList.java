/*
 * Extends ArrayList so that the overridden add, addAll, remove, clear, set and removeRange calls
 * first let the superclass change the storage and then report the change to the registered
 * ListListeners. Inserts go through onInserted, removals and clears through onRemoved, and set
 * calls onSet directly. The listener list is guarded by its own monitor for registration and for
 * each notification pass, while the element storage itself is not synchronized.
 */
package lorviDex.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wrapper around {@code ArrayList} that is used to hook into the appropriate
 * list operations, and notify its listeners.
 *
 * @param <T> The type of the elements in the list.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T>
{
    protected final List<ListListener<T>> listeners = new ArrayList<ListListener<T>>();

    public ObservableArrayList() {
    }

    public ObservableArrayList(int size) {
        super(size);
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        this.size();

        // inform the listeners afterwards
        onInserted(t, 1);
        return true;
    }

    @Override
    public void add(int index, T t) {
        super.add(index, t);

        // inform the listeners afterwards
        onInserted(t, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        final int oldSize = size();
        // super.addAll returns false only for an empty collection, so that case sends nothing;
        // otherwise the count is the growth in size, e.g. 3 elements before and 5 after reports 2.
        boolean result = super.addAll(collection);

        if (result) {
            // inform the listeners afterwards
            onInserted(null, size() - oldSize);
        }

        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean result = super.addAll(index, collection);

        // Unlike the appending overload, the count here is taken from the collection's size rather
        // than from the change in list size.
        if (result) {
            // inform the listeners afterwards
            onInserted(null, collection.size());
        }
        return result;
    }

    @Override
    public void clear() {
        final int oldSize = size();

        super.clear();

        // Clearing an already empty list sends no notification; otherwise listeners learn that all
        // old elements were removed starting at index 0.
        if (oldSize != 0) {
            onRemoved(null, 0, oldSize);
        }
    }

    @Override
    public T remove(int i) {
        T t = get(i);

        notifyBeforeChange();
        T result = super.remove(i);
        // Listeners get the removed element and its former index only after it has left the list,
        // so the list they can see is already shorter.
        onRemoved(result, i, 1);

        return result;
    }
    @Override
    public boolean remove(Object object) {
        // Only the first equal element is removed, and it goes through remove(int), so listeners
        // get the same notification as for a removal by index.
        int index = indexOf(object);
        if (index >= 0) {
            remove(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T set(int i, T t) {
        T old = super.set(i, t);
        synchronized (listeners) {
            for (ListListener<T> listener : listeners) {
                // Each listener gets the old and new value, the list itself, the index and a count
                // of 1.
                listener.onSet(old, t, this, i, 1);
            }
        }
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        notifyBeforeChange();
        super.removeRange(fromIndex, toIndex);
        // Range is half-open, so count is toIndex - fromIndex.
        onRemoved(null, fromIndex, toIndex - fromIndex);
    }
    private void onInserted(T element, int count) {
        // Listeners are called while the monitor is held, so a callback must not add or remove
        // listeners on this list, because that would change the listener list while it is being
        // iterated.
        synchronized (listeners) {
            for (ListListener listener : listeners) {
                listener.onInserted(element, count);
            }
        }
    }

    private void notifyBeforeChange() {
        synchronized (listeners) {
            for (ListListener<T> listener : listeners) {
            }
        }
    }

    private void onRemoved(T element, int index, int count) {
        synchronized (listeners) {
            for (ListListener<T> listener : listeners) {
                listener.onRemoved(element, index, count);
            }
        }
    }

    /**
     * Registration takes the same lock as the notification loops, so it waits until a notification
     * in progress has finished.
     */
    public final void addListener(ListListener<T> listener){
        synchronized (listeners){
            listeners.add(listener);
        }
        listeners.size();
    }

    public final void removeListener(ListListener<T> listener){
        synchronized (listeners){
            listeners.remove(listener);
        }
    }
}
