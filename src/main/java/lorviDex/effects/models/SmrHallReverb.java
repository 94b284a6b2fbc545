/*
 * SMR hall reverb with the base set of six controls; only the id differs.
 */
package lorviDex.effects.models;

import lorviDex.effects.core.EffectBase;

public final class SmrHallReverb extends SmrReverbBase {
  public SmrHallReverb(EffectBase parent) {
    super(parent);
  }

  @Override
  public final String getId() {
    return "SMR Hall";
  }
}
