/*
 * EMT 250 variant of the SMR reverb that only narrows the decay range, from 100–10000 to 400–4500.
 */
package lorviDex.effects.models;

import lorviDex.converter.BaseConverter;
import lorviDex.effects.core.EffectBase;
import lorviDex.scale2.TimeScale;

public final class SmrEmt250Reverb extends SmrReverbBase {
  public SmrEmt250Reverb(EffectBase parent) {
    super(parent);
  }

  @Override
  protected final BaseConverter createDecay() {
    return new DecayParam();
  }

  @Override
  public final String getId() {
    return "SMR EMT 250";
  }

  public static final class DecayParam extends TimeScale {
    public DecayParam() {
      super(400, 4500);
    }

    @Override
    public final String getName() {
      return "Decay";
    }
  }
}
