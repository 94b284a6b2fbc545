/*
 * Fills the tap delay's ten controls from params slots 0 to 9 and defines their scales. It uses
 * three frequency scales, a linear feedback slope and a stepped logarithmic time scale for each
 * side. The parent channel is used only to reach its settings. No reference to it is kept, since
 * the superclass constructor takes no arguments.
 */
package lorviDex.effects.models;

import lorviDex.effects.core.EffectBase;
import lorviDex.util3.Formats;
import lorviDex.scale2.FrequencyScale;
import lorviDex.scale2.LinearRange;
import lorviDex.scale2.LogScale;
import lorviDex.scale2.TimeScale;

public final class StereoDelayFx extends TapDelayFx {
  public StereoDelayFx(EffectBase parent) {
    this.lowcut = parent.params[0].createScaledSetting(new LowcutParam());
    this.highcut = parent.params[1].createScaledSetting(new HighcutParam());
    this.fbFreq = parent.params[2].createScaledSetting(new FbFreqParam());
    this.fbSlope = parent.params[3].createScaledSetting(new FbSlopeParam());
    this.scatter = parent.params[4].createBooleanSetting("Scatter");
    // Link Tap takes slot 6 and the left time takes slot 5, so Time L and Time R do not sit in
    // adjacent slots.
    this.linkTap = parent.params[6].createBooleanSetting("Link Tap");
    this.timeL = parent.params[5].createScaledSetting(new TimeParam("L"));
    this.timeR = parent.params[7].createScaledSetting(new TimeParam("R"));
    this.feedback = parent.params[8].createFloatSetting("Feedback");
    this.width = parent.params[9].createFloatSetting("Width");
  }

  public static final class LowcutParam extends FrequencyScale {
    public LowcutParam() {
      super(20.0F, 8000.0F);
    }

    @Override
    public final String getName() {
      return "Lowcut";
    }
  }

  public static final class HighcutParam extends FrequencyScale {
    public HighcutParam() {
      super(400.0F, 20000.0F);
    }

    @Override
    public final String getName() {
      return "Highcut";
    }
  }

  public static final class FbFreqParam extends FrequencyScale {
    public FbFreqParam() {
      super(1000.0F, 20000.0F);
    }

    @Override
    public final String getName() {
      return "FB Freq";
    }
  }

  public static final class FbSlopeParam extends LinearRange {
    public FbSlopeParam() {
      // Feedback slope runs from 1 to 10.
      super(1.0F, 10.0F, 1.0F, 0, "");
    }

    @Override
    public final String formatWithUnit(float value) {
      // Shows the bare number with no unit text.
      return this.formatNumber(value);
    }

    @Override
    public final String formatNumber(float value) {
      // Maps the normalized position through toValue first, so the text shows the slope rather
      // than the 0 to 1 position.
      return Formats.formatDecimal(toValue(value), 0, false);
    }

    @Override
    public final String getLabel() {
      return "FB Slope";
    }
  }

  public static final class TimeParam extends LogScale {
    final private String label;

    public TimeParam(String label) {
      // Both ends are passed twice: as milliseconds, 5 to 1360, and as indices from
      // TimeScale.msToIndex.
      super(5.0, 1360.0, TimeScale.msToIndex(5.0), TimeScale.msToIndex(1360.0));
      this.step = 0.00073800737F;
      this.label = label;
    }

    @Override
    public final String getName() {
      return "Time " + label;
    }

    @Override
    public final String formatWithUnit(float value) {
      // A position that maps to 250 ms reads as the formatted number followed by " ms".
      return formatNumber(value) + " ms";
    }

    @Override
    public final String formatNumber(float value) {
      // Converts the position through toValue before formatting, so the shown number is the time
      // itself.
      return Formats.formatDecimal(toValue(value), 0, false);
    }

    @Override
    public final boolean isStepped() {
      // Marks the scale as stepped, paired with the step set in the constructor.
      return true;
    }
  }
}
