/*
 * Immutable pair of two values of the same type, named primary and secondary.
 */
package lorviDex.palette2;

public final class DualTone<T> {
   public final T primary;
   public final T secondary;

   public DualTone(T primary, T secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
