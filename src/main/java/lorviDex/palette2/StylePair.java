/*
 * Two ColorTriples of one value type, primary and secondary; both references stay reassignable
 * after construction.
 */
package lorviDex.palette2;

public class StylePair<T> {
   public ColorTriple<T> primary;
   public ColorTriple<T> secondary;

   public StylePair(ColorTriple<T> primary, ColorTriple<T> secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }
}
