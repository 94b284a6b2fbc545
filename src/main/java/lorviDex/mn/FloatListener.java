/*
 * Callback that is handed a float value when it changes.
 */
package lorviDex.mn;

public interface FloatListener {
  void onValueChanged(float value);
}
