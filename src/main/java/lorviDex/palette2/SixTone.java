/*
 * Immutable holder for six same-typed values: four sides (top, right, bottom, left) plus a center
 * and a shadow value.
 */
package lorviDex.palette2;

public final class SixTone<T> {
   public final T top;
   public final T right;
   public final T bottom;
   public final T left;
   public final T center;
   public final T shadow;

   /**
    * Arguments are taken in field order, so the sides go clockwise from top before center and
    * shadow.
    */
   public SixTone(T top, T right, T bottom, T left, T center, T shadow) {
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.left = left;
      this.center = center;
      this.shadow = shadow;
   }
}
