/*
 * Callback receiving the int of a selected item; Popup accepts one.
 */
package lorviDex.mr;

public interface SelectionListener {
  void onSelected(int item);
}
