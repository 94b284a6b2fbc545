/*
 * Builds the fifteen controls of a sweepable two-band equalizer with extra shelving bands and an
 * output gain, from the settings' factory array at indices 0 to 14. The swept frequencies use
 * SweepFreqParam, which prints whole hertz and scales between raw and position by ten. The band
 * gains use sliders bounded by -15 and 15, and the output uses one bounded by -18 and 18. Every
 * PeqControl override returns an empty array, zero or false, or does nothing.
 */
package lorviDex.equalizer;

import lorviDex.channel7.EqSettings;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.dynamics6.SuffixedParam;
import lorviDex.dynamics6.LabeledZeroParam;
import lorviDex.filter.BandResponse;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.eq.ParametricBand;
import lorviDex.util3.Formats;

public final class ShelfEq extends PeqControl {
  public Property<Float> master;

  public final Property<Boolean> enabled;
  public final Property<Float> lowFreq;
  public final Property<Float> lowGain;
  public final Property<Float> lowQ;
  public final Property<Boolean> lowX3;
  public final Property<Float> highFreq;
  public final Property<Float> highGain;
  public final Property<Float> highQ;
  public final Property<Boolean> highX3;
  public final Property<Boolean> shelf;
  public final Property<Float> lowShelfFreq;
  public final Property<Float> lowShelfGain;
  public final Property<Float> highShelfFreq;
  public final Property<Float> highShelfGain;
  public final Property<Float> outputGain;

  public ShelfEq(EqSettings settings) {
    peqEnabled = settings.enabled();
    master = settings.cutoffParam();

    ParamFactory[] params = settings.filterBands();
    // The main toggle gets a null label, and 0 and 1 are passed to the factory unchanged.
    enabled = params[0].createToggle(null, 0, 1);
    // The low sweep is bounded by 40 and 400 and the high sweep by 600 and 6000, so the two ranges
    // never overlap.
    lowFreq = params[1].createParam(new SweepFreqParam("Low", 40, 400));
    lowGain = params[2].createParam(new GainParam15("Gain"));
    lowQ = params[3].createParam(new LabeledZeroParam("Q"));
    lowX3 = params[4].createToggle("Low x3");
    highFreq = params[5].createParam(new SweepFreqParam("High", 600, 6000));
    highGain = params[6].createParam(new GainParam15("High"));
    highQ = params[7].createParam(new LabeledZeroParam("High"));
    highX3 = params[8].createToggle("High x3");
    // The shelf toggle is a separate control from the shelf frequency and gain controls that
    // follow.
    shelf = params[9].createToggle("Shelf");
    // The labels are display text only, and the factory gets 0.0f unchanged.
    lowShelfFreq = params[10].createScaledChoice(new String[]{"33", "56", "95", "160", "270", "460"}, "Ls", 0.0f);
    lowShelfGain = params[11].createParam(new GainParam15("Ls Gain"));
    highShelfFreq = params[12].createScaledChoice(new String[]{"3k3", "4k7", "6k8", "10k", "15k", "18k"}, "Hs", 0.0f);
    highShelfGain = params[13].createParam(new GainParam15("Hs Gain"));
    outputGain = params[14].createParam(new GainParam18());
  }

  @Override public Property<Float>[] getBands() {
    return new Property[0];
  }

  @Override public void reset() {
  }

  @Override public float readLevel(ConverterSet converterSet, int parameterType) {
    return 0;
  }

  @Override public void setParameter(int type, Object value) {
  }

  @Override public boolean process(BandResponse response, float[] scales, int limit, boolean wet) {
    return false;
  }

  @Override public ParametricBand[] getBands2() {
    return new ParametricBand[0];
  }

  @Override public float readPeak(ConverterSet converterSet, int parameterType) {
    return 0;
  }

  /**
   * Frequency slider between start and end, with 100.0 as the third base argument and the name as
   * the label.
   */
  public static final class SweepFreqParam extends SuffixedParam {
    public SweepFreqParam(String name, float start, float end) {
      super(start, end, 100.0f, name);
    }

    @Override public String formatWithUnit(float position) {
      return formatNumber(position) + " Hz";
    }

    @Override public String formatNumber(float position) {
      // Formatted with zero decimals, so the Hz display never shows a fraction.
      return Formats.formatDecimal(toValue(position), 0, false);
    }

    @Override public float toRaw(float position) {
      // Raw is ten times the position, so 25.0 gives 250.0; toPosition divides by ten, so the two
      // methods undo each other.
      return position * 10.0f;
    }

    @Override public float toPosition(float raw) {
      return raw / 10.0f;
    }
  }

  /**
   * Gain slider bounded by -15 and 15, with the start value set to 0.5; the name argument becomes
   * the label.
   */
  public static final class GainParam15 extends FormattedParam {
    public GainParam15(String name) {
      super(-15, 15, 0.5f);
      value = 0.5f;
      this.label = name;
    }

    @Override public String formatWithUnit(float position) {
      return formatNumber(position) + " dB";
    }

    @Override public String formatNumber(float position) {
      return Formats.formatDecimal(toValue(position), 1, false);
    }
  }

  /**
   * Output gain slider bounded by -18 and 18, with the fixed label Gain and the same one-decimal
   * dB display.
   */
  public static final class GainParam18 extends FormattedParam {
    public GainParam18() {
      super(-18, 18, 0.5f);
      value = 0.5f;
      label = "Gain";
    }

    @Override public String formatWithUnit(float position) {
      return formatNumber(position) + " dB";
    }

    @Override public String formatNumber(float position) {
      return Formats.formatDecimal(toValue(position), 1, false);
    }
  }
}
