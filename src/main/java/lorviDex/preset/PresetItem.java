/*
 * Minimal view of a preset entry: a numeric id and whether it is enabled.
 */
package lorviDex.preset;

public interface PresetItem {
  int getId();
  boolean isEnabled();
}
