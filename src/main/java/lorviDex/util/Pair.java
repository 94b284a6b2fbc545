/*
 * Mutable holder for two public values of independent types.
 */
package lorviDex.util;

public class Pair<X, Y> {
  public X first;
  public Y second;

  public Pair() {
  }

  public Pair(X first, Y second) {
    this.first = first;
    this.second = second;
  }

}
