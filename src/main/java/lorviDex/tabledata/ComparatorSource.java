package lorviDex.tabledata;

import java.util.Comparator;

/**
 * Supplies the order of a table's items for a sort column and direction.
 */
public interface ComparatorSource<P> {
  Comparator<P> getComparator(int column, boolean descending);
}
