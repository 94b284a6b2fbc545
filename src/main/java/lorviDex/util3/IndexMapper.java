package lorviDex.util3;

/**
 * Key lookup helper.
 *
 */
public final class IndexMapper {

    public KeyedValue<?>[] keys;
    private boolean hasKeys;

    /**
     * Set {@link KeyedValue} implementations and their keys, for
     * index <-> key lookup functions.
     */
    public final void setKeys(KeyedValue<?>[] keys) {
        this.keys = keys;
        // Whether keys are used is decided by the first entry alone; an empty or null array makes
        // indices and keys identical.
        hasKeys = keys != null && keys.length > 0 && keys[0].hasKey();
    }

    /**
     * Find the index for a requested key. Keys are {@link KeyedValue#key}
     * values provided by {@link #setKeys}.
     */
    public final int mapToIndex(int key) {
        // Returns -1 when no entry has the key; without keys the key is returned unchanged as the
        // index.
        return hasKeys ? findIndexByKey(key) : key;
    }

    /**
     * Get the key of an item at the given index.
     */
    public final int keyOf(int index) {
        // Without keys the index itself is returned and is not range-checked.
        return hasKeys ? keys[index].key : index;
    }

    private int findIndexByKey(int key) {
        int result = -1;
        for (int i = 0; i < keys.length; i++) {
            if (key == keys[i].key) {
                result = i;
                break;
            }
        }
        return result;
    }
}
