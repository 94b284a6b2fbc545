package lorviDex.palette2;

/**
 * Immutable three-step set; order runs low, mid, high.
 */
public final class TriTone<T> {
   public final T low;
   public final T mid;
   public final T high;

   public TriTone(T low, T mid, T high) {
      this.low = low;
      this.mid = mid;
      this.high = high;
   }
}
