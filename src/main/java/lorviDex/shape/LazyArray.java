package lorviDex.shape;

/**
 * Fixed-size array whose entries are made by {@link #create()} the first time they are asked for.
 */
public abstract class LazyArray<T> {
    public final Object[] slots;

    public LazyArray(int size) {
        slots = new Object[size];
    }

    @SuppressWarnings("unchecked")
    public final T get(int index) {
        Object item = slots[index];
        if (item == null) {
            item = create();
            slots[index] = item;
        }
        return (T) item;
    }

    public abstract T create();
}
