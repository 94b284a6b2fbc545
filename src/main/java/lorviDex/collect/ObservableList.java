package lorviDex.collect;

import java.util.List;

/**
 * Version of the List interface that can be observed for changes.
 *
 * @param <T> The type of the elements in the list.
 */
public interface ObservableList<T> extends List<T> {

    /**
     * Listeners hear about changes only after the list is modified.
     */
    public abstract void addListener(ListListener<T> listener);

    public abstract void removeListener(ListListener<T> listener);
}
