/*
 * Preset registry that fills the inherited presets list with six fixed presets, but only if the
 * mixer's host reports a connection when this object is constructed; otherwise the list starts
 * empty.
 */
package lorviDex.preset;

import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleRegistry;
import lorviDex.preset2.BasicPreset;
import lorviDex.registry.Singleton;

@Singleton(key = "fxPresets")
public class FxPresets extends PresetRegistry {
  private final ModuleRegistry<?> host;

  public FxPresets(MixerBase<?> mixer) {
    super(mixer);
    this.host = mixer.effectChain;

    // The check runs once, here in the constructor, so a connection made later does not add these
    // entries.
    if (mixer.getHost().isConnected()) {
      presets.add(new BasicPreset(0, 3, "Hall"));
      presets.add(new BasicPreset(1, 4, "EMT"));
      presets.add(new BasicPreset(2, 2, "SMR classic"));
      presets.add(new BasicPreset(3, 35, "TwoTap Delay"));
      presets.add(new BasicPreset(4, 7, "Flanger"));
      presets.add(new BasicPreset(5, 13, "Low-end"));
    }
  }
}
