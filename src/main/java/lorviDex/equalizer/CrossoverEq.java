/*
 * Builds the control properties for a three-band equalizer with a wide gain, creating each one
 * from the settings' parameter factory array in a fixed index order. The gain sliders show their
 * position through toValue as a number with one decimal and a dB suffix. The frequencies and the Q
 * mode are choice lists. Every PeqControl override returns an empty array, zero or false, or does
 * nothing, so the class only exposes its properties and draws no response curve.
 */
package lorviDex.equalizer;

import lorviDex.converter.ConverterSet;
import lorviDex.channel7.EqSettings;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.filter.BandResponse;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.eq.ParametricBand;
import lorviDex.util3.Formats;

public final class CrossoverEq extends PeqControl {
  public Property<Float> master;
  public final Property<Float> gain;
  public final Property<Float> lowFreq;
  public final Property<Float> lowGain;
  public final Property<Float> midFreq;
  public final Property<Float> midGain;
  public final Property<Integer> qMode;
  public final Property<Float> highFreq;
  public final Property<Float> highGain;

  public CrossoverEq(EqSettings settings) {
    peqEnabled = settings.enabled();
    master = settings.cutoffParam();

    ParamFactory[] factories = settings.filterBands();
    // Factory indices 0 to 7 map one to one onto the fields, so the settings must supply at least
    // eight factories.
    gain = factories[0].createParam(new WideGainParam());
    // The choice labels are the frequencies the user sees, with OFF first; the trailing 0.0f goes
    // to the factory unchanged.
    lowFreq = factories[1].createScaledChoice(new String[]{"OFF", "35", "60", "110", "220"}, "Freq", 0.0f);
    lowGain = factories[2].createParam(new GainParam5());
    midFreq = factories[3].createScaledChoice(new String[]{"OFF", "350", "700", "1k6", "3k2", "4k8", "7k2"}, "Freq", 0.0f);
    midGain = factories[4].createParam(new GainParam5());
    final String[] qModes = {"LOW", "HIGH"};
    qMode = factories[5].createNamedChoice(qModes, "Q");
    // OFF is the last choice here rather than the first, so its index differs from the low and mid
    // lists.
    highFreq = factories[6].createScaledChoice(new String[]{"10k", "12k", "16k", "OFF"}, "Freq", 0.0f);
    highGain = factories[7].createParam(new GainParam5());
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
   * The slider is bounded by -20 and 20, and the field value is set to 0.5 after the base
   * constructor runs.
   */
  public static final class WideGainParam extends FormattedParam {
    public WideGainParam() {
      super(-20, 20, 0.5f);
      value = 0.5f;
      label = "Gain";
    }

    @Override public String formatWithUnit(float position) {
      return formatNumber(position) + " dB";
    }

    @Override public String formatNumber(float position) {
      // toValue maps the position back into the gain range before it is formatted to one decimal
      // place.
      return Formats.formatDecimal(toValue(position), 1, false);
    }
  }

  /**
   * Same display as WideGainParam but bounded by -5 and 5; the low, mid and high gains all share
   * it.
   */
  public static final class GainParam5 extends FormattedParam {
    public GainParam5() {
      super(-5, 5, 0.5f);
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
