/*
 * SMR classic reverb whose six controls and ranges all come from SmrReverbBase; only the id
 * differs.
 */
package lorviDex.effects.models;

import lorviDex.effects.core.EffectBase;

public final class SmrClassicReverb extends SmrReverbBase {
  public SmrClassicReverb(EffectBase parent) {
    super(parent);
  }

  @Override
  public final String getId() {
    return "SMR Classic";
  }
}
