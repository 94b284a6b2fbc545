/*
 * Anything with a display name and an integer index, as returned by getItems.
 */
package lorviDex.session;

public interface Named {

    String getName();

    int getIndex();
}
