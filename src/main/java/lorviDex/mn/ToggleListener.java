/*
 * Callback receiving a boolean checked state after a toggle.
 */
package lorviDex.mn;

public interface ToggleListener {
  void onToggled(boolean checked);
}
