/*
 * Callback receiving the integer of a clicked item.
 */
package lorviDex.mn;

public interface ClickListener {
  void onClick(int item);
}
