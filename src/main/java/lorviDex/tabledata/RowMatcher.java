package lorviDex.tabledata;

/**
 * Tells whether an item's row is to be highlighted.
 */
public interface RowMatcher<P> {
  boolean matches(P item);
}
