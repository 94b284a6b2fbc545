/*
 * Immutable ordered triple of same-typed values, read back as first, second and third.
 */
package lorviDex.palette2;

public final class TriTone<T> {
   public final T first;
   public final T second;
   public final T third;

   public TriTone(T first, T second, T third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
