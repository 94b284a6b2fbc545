/*
 * StylePair that also carries a fixed name; the name is set after the superclass constructor
 * stores both triples.
 */
package lorviDex.palette2;

public final class NamedStylePair<T> extends StylePair<T> {
   public final String name;

   public NamedStylePair(String name, ColorTriple<T> primary, ColorTriple<T> secondary) {
      super(primary, secondary);
      this.name = name;
   }
}
