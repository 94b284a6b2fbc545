/*
 * Wrapping index over a fixed array. The caller reads and updates index and head directly.
 */
package lorviDex.worker;

@SuppressWarnings("unused")
public final class RingBuffer<T> {
  public T[] items;
  public int head;
  public int index;

  public RingBuffer(final T[] items) {
    this.items = items;
    // Starting at the last slot makes the first nextIndex call return 0. It wraps from length-1
    // back to 0.
    index = items.length - 1;
  }

  public final int nextIndex() {
    if (index + 1 == items.length) return 0;
    else return index + 1;
  }
}
