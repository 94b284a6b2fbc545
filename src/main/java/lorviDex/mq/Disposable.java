/*
 * Single release hook; SelectionGroup implements it to unregister and clear its items.
 */
package lorviDex.mq;

public interface Disposable {
  void dispose();
}
