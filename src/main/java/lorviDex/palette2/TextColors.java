package lorviDex.palette2;

/**
 * Immutable set of four values, such as the colours of a text field or a value range.
 */
public final class TextColors<T> {
   public final T first;
   public final T second;
   public final T third;
   public final T fourth;

   public TextColors(T first, T second, T third, T fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
