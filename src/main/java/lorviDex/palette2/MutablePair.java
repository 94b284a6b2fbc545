/*
 * Pair of two same-typed values whose fields may be reassigned freely after construction.
 */
package lorviDex.palette2;

public final class MutablePair<T> {
   public T first;
   public T second;

   public MutablePair(T first, T second) {
      this.first = first;
      this.second = second;
   }
}
