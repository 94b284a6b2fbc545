/*
 * Anything that exposes a name through a single getter.
 */
package lorviDex.catalog;

public interface Named {
    String getName();
}
