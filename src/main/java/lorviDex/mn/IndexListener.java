/*
 * Callback for an int index; SelectionGroup implements it to receive item choices.
 */
package lorviDex.mn;

public interface IndexListener {
  void onIndex(int index);
}
