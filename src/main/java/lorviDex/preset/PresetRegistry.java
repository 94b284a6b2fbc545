/*
 * Holds an observable list of preset entries for a mixer and inherits PresetSender's message
 * sending; Preset is an immutable entry with an id, an enabled flag, two raw bytes and a label.
 */
package lorviDex.preset;

import lorviDex.collect.ObservableArrayList;
import lorviDex.mixer.MixerBase;
import lorviDex.registry.Singleton;

@Singleton(key = "presets")
public class PresetRegistry extends PresetSender {
  /**
   * Starts empty; subclasses such as FxPresets fill it.
   */
  public final ObservableArrayList<PresetItem> presets = new ObservableArrayList<>();

  public PresetRegistry(MixerBase<?> mixer) {
    super(mixer);
  }

  public static final class Preset implements PresetItem {
    public final int id;
    public final boolean enabled;
    public final byte p3;
    public final byte p4;
    public final String label;

    public Preset(int id, boolean enabled, byte p3, byte p4, String label) {
      this.id = id;
      this.enabled = enabled;
      this.p3 = p3;
      this.p4 = p4;
      this.label = label;
    }

    @Override
    public final int getId() {
      return id;
    }

    @Override
    public final boolean isEnabled() {
      return enabled;
    }
  }
}
