/*
 * Holds a "presets" child storage of the given base, created on construction when it is missing.
 */
package lorviDex.kz;

import lorviDex.lc.FileStorage;

import java.io.IOException;

public final class PresetStore {

  public final FileStorage presets;

  public PresetStore(FileStorage base) throws IOException {
    this.presets = base.ensureFolder("presets");
  }
}
