/*
 * Small fixed-capacity object pools. pop hands out the most recently pushed item, or null when the
 * pool is empty. push adds a value unless the pool already holds that exact instance, which
 * throws, or is full, which returns false. SynchronizedPool runs both calls under one lock.
 */
package lorviDex.util2;

public final class ObjectPools {
  public interface Pool<T> {
    T pop();
    boolean push(T value);
  }

  public static class SimplePool<T> implements Pool<T> {
    /**
     * Capacity is fixed at twelve, and the slots from size upward stay null.
     */
    @SuppressWarnings("unchecked") private final T[] items = (T[]) new Object[12];
    private int size;

    @Override public T pop() {
      if (size > 0) {
        final int last = size - 1;
        final T value = items[last];
        // The slot is cleared so the pool keeps no reference to an object it has handed out.
        items[last] = null;
        size--;
        return value;
      }
      return null;
    }

    @Override public boolean push(T value) {
      boolean found = false;
      // Duplicates are found by identity with a linear scan over the held items.
      for (int i = 0; i < size; i++) {
        if (items[i] == value) {
          found = true;
          break;
        }
      }
      if (found) { throw new IllegalStateException("Already in the pool!"); }
      if (size < items.length) {
        items[size] = value;
        size++;
        return true;
      }
      // When the pool is full the value is not stored and false is returned, so the caller still
      // owns it.
      return false;
    }
  }

  public static final class SynchronizedPool<T> extends SimplePool<T> {
    /**
     * A private lock means outside code cannot lock on the pool itself.
     */
    private final Object lock = new Object();

    @Override public T pop() {
      synchronized (lock) { return super.pop(); }
    }

    @Override public boolean push(T value) {
      synchronized (lock) { return super.push(value); }
    }
  }
}
