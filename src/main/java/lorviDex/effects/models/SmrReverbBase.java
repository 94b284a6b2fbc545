/*
 * Binds the six SMR reverb controls to params slots 0 to 5 and defines their scales. Decay comes
 * from the overridable createDecay, so a subclass can swap that one range while the other five
 * stay shared. HfCutParam and SlopeParam can be extended, which lets the HF decay and HF slope
 * scales reuse their ranges under other names.
 */
package lorviDex.effects.models;

import lorviDex.converter.BaseConverter;
import lorviDex.effects.core.EffectBase;
import lorviDex.scale2.FrequencyScale;
import lorviDex.scale2.LinearRange;
import lorviDex.scale2.TimeScale;

public abstract class SmrReverbBase extends ReverbBase {

  /**
   * Package-private, so subclasses must live in this package.
   */
  SmrReverbBase(EffectBase parent) {
    super(parent);
    this.lfCut = parent.params[0].createScaledSetting(new LfCutParam());
    this.hfCut = parent.params[1].createScaledSetting(new HfCutParam());
    this.predelay = parent.params[2].createScaledSetting(new PredelayParam());
    // A virtual call during construction: for the EMT 250 the decay becomes 400 to 4500 instead of
    // 100 to 10000.
    this.decay = parent.params[3].createScaledSetting(createDecay());
    this.hfDecay = parent.params[4].createScaledSetting(new HfDecayParam(this));
    this.hfSlope = parent.params[5].createScaledSetting(new HfSlopeParam(this));
  }

  protected BaseConverter createDecay() {
    return new DecayParam();
  }

  public static final class LfCutParam extends FrequencyScale {
    public LfCutParam() {
      super(20.0F, 400.0F);
    }

    @Override
    public final String getName() {
      return "LF Cut";
    }
  }

  /**
   * Left non-final so HfDecayParam can rename it while keeping the 2000 to 20000 range.
   */
  public static class HfCutParam extends FrequencyScale {
    public HfCutParam() {
      super(2000.0F, 20000.0F);
    }

    @Override
    public String getName() {
      return "HF Cut";
    }
  }

  public static final class PredelayParam extends LinearRange {
    public PredelayParam() {
      // Predelay is linear from 0 to 170.
      super(0.0F, 170.0F, 1.0F, 0, "");
    }

    @Override
    public final String getLabel() {
      return "Predelay";
    }
  }

  public static final class DecayParam extends TimeScale {
    public DecayParam() {
      super(100, 10000);
    }

    @Override
    public final String getName() {
      return "Decay";
    }
  }

  /**
   * Abstract, so the 1 to 10 slope range is used only through a named subclass such as
   * HfSlopeParam.
   */
  public abstract static class SlopeParam extends LinearRange {
    public SlopeParam() {
      super(1.0F, 10.0F, 0.1F, 1, "");
    }
  }
}
