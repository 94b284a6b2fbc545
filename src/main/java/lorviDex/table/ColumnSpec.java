/*
 * Mutable description of one table column: header text, whether clicking it sorts, and its weight
 * in row layout.
 */
package lorviDex.table;

public final class ColumnSpec {
  public ColumnSpec(String name, boolean sortable, float width) {
    this.name = name;
    this.sortable = sortable;
    this.width = width;
  }

  public String name;
  public boolean sortable;
  public float width;
}
