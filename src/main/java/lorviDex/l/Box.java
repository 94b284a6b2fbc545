/*
 * An empty generic class that has only a no-argument constructor.
 */
package lorviDex.l;

public class Box<T> {

  public Box() {}
}
