/*
 * Fixed-capacity list backed by an array of the real element type. The caller reads count and
 * items directly.
 */
package lorviDex.util;

import java.lang.reflect.Array;

@SuppressWarnings("unused")
public final class FixedArrayList<T> {
  public int count = 0;
  public final T[] items;

  public FixedArrayList(final Class<T> clazz, final int maxSize) {
    //noinspection unchecked
    items = (T[]) Array.newInstance(clazz, maxSize);
  }

  public final void add(T item) {
    // Adding beyond maxSize items throws ArrayIndexOutOfBoundsException.
    items[count++] = item;
  }

}
