package lorviDex.tabledata;

/**
 * Decides whether an item is highlighted for the given selection index.
 */
public interface SortHandler<P> {
  boolean highlight(P item, int index);
}
