/*
 * Generic holder for three values of one type, used for colour groups; accent is fixed after
 * construction, base and border can be reassigned.
 */
package lorviDex.palette2;

public class ColorTriple<T> {
   public T base;
   public final T accent;
   public T border;

   /**
    * Leaves border null.
    */
   public ColorTriple(T base, T accent) {
      this(base, accent, null);
   }

   public ColorTriple(T base, T accent, T border) {
      this.base = base;
      this.accent = accent;
      this.border = border;
   }
}
