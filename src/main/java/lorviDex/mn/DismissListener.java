/*
 * No-argument dismissal callback; Popup takes one through setDismissListener.
 */
package lorviDex.mn;

public interface DismissListener {
  void dismissed();
}
