package lorviDex.collect;

public interface ListListener<T> {

    /**
     * Indicates that {@code count} objects have been inserted into the list;
     * {@code newElem} is the inserted element, or null for bulk inserts.
     */
    public void onInserted(T newElem, int count);

    /**
     * Indicates that {@code numRemoved} objects have been removed from the list, starting at
     * {@code startIndex} (inclusive).
     */
    public void onRemoved(T param, int startIndex, int numRemoved);

    /**
     * For set, startIndex is the replaced index and numRemoved is the count replaced, which is 1
     * here.
     */
    public void onSet(T oldVal, T newVal, ObservableList<T> list, int startIndex, int numRemoved);
}
