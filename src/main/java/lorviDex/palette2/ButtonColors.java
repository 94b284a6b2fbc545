package lorviDex.palette2;

/**
 * Immutable set of seven colours: on and off of the high, middle and low range, then the clip
 * colour.
 */
public final class ButtonColors<T> {
   public final T first;
   public final T second;
   public final T third;
   public final T fourth;
   public final T fifth;
   public final T sixth;
   public final T seventh;

   public ButtonColors(T first, T second, T third, T fourth, T fifth, T sixth, T seventh) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
   }
}
