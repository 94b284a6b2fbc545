package lorviDex.palette2;

/**
 * Immutable set of three colours of one control.
 */
public final class TriColor<T> {
   public final T first;
   public final T second;
   public final T third;

   public TriColor(T first, T second, T third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
